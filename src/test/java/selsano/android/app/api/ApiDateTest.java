/*
 * Checks that the Gson built from API's builder reads date_added with API.DATE_PATTERN and leaves
 * the field null for any other date format. It also checks that one Gson instance shared by
 * several threads gives every answer its own date.
 */
package selsano.android.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import selsano.android.app.entities.NewsListItem;

public class ApiDateTest {

    @Test
    public void datesInThePatternParseAndOthersLeaveTheFieldNull() throws Exception {
        // The Gson comes from API's own builder, so whatever date handling API registers there is
        // what gets tested.
        Gson gson = new API().getGsonBuilder().create();
        NewsListItem item = gson.fromJson("{\"id\": 201, \"date_added\": \"2024-05-19 20:00:00\"}", NewsListItem.class);
        assertEquals(new SimpleDateFormat(API.DATE_PATTERN).parse("2024-05-19 20:00:00"), item.date_added);

        // A date in another format does not fail the whole object: date_added stays null while id
        // and title are still read.
        item = gson.fromJson("{\"id\": 202, \"title\": \"Protest\", \"date_added\": \"19.05.2024\"}", NewsListItem.class);
        assertNull(item.date_added);
        assertEquals(202, item.id);
        assertEquals("Protest", item.title);
    }

    @Test
    public void answersParsedOnSeveralThreadsAtOnceKeepTheirOwnDates() throws Exception {
        Gson gson = new API().getGsonBuilder().create();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        try {
            List<Future<Date>> parsed = new ArrayList<>();
            for (int i = 0; i < 2000; i++) {
                String json = String.format("{\"date_added\": \"2024-05-%02d %02d:00:00\"}", i % 28 + 1, i % 24);
                parsed.add(threads.submit(() -> gson.fromJson(json, NewsListItem.class).date_added));
            }
            // The expected dates are parsed on this thread alone, in the same order the tasks were
            // submitted. Future.get waits for each task and rethrows any parse failure.
            SimpleDateFormat format = new SimpleDateFormat(API.DATE_PATTERN);
            for (int i = 0; i < parsed.size(); i++) {
                assertEquals(format.parse(String.format("2024-05-%02d %02d:00:00", i % 28 + 1, i % 24)), parsed.get(i).get());
            }
        } finally {
            // The pool is shut down in finally, so its threads stop even when an assertion fails.
            threads.shutdown();
        }
    }
}
