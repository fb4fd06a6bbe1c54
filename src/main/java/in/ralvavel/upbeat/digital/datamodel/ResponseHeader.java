/*
 * Reads the code and message common to every answer. Callers compare the code as a string.
 */
package in.ralvavel.upbeat.digital.datamodel;

// The "response" object every answer carries; code "1" means success.
public class ResponseHeader {
    private String response_code;
    private String response_message;

    public String getResponseCode() { return response_code; }
    /**
     * getResponseMessage and getResponse_message both return the same field.
     */
    public String getResponseMessage() { return response_message; }
    public String getResponse_message() { return response_message; }
}
