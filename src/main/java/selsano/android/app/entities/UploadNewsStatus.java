/*
 * Upload call result: status, message and error strings, filled by Gson.
 */
package selsano.android.app.entities;

public class UploadNewsStatus {
    public String status;
    public String message;
    public String[] errors;
}
