package selsano.android.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import org.junit.Test;

import selsano.android.app.entities.NewsListItem;

public class ApiDateTest {

    @Test
    public void datesInThePatternParseAndOthersLeaveTheFieldNull() throws Exception {
        Gson gson = new API().getGsonBuilder().create();
        NewsListItem item = gson.fromJson("{\"id\": 201, \"date_added\": \"2024-05-19 20:00:00\"}", NewsListItem.class);
        assertEquals(new SimpleDateFormat(API.DATE_PATTERN).parse("2024-05-19 20:00:00"), item.date_added);

        item = gson.fromJson("{\"id\": 202, \"title\": \"Protest\", \"date_added\": \"19.05.2024\"}", NewsListItem.class);
        assertNull(item.date_added);
        assertEquals(202, item.id);
        assertEquals("Protest", item.title);
    }
}
