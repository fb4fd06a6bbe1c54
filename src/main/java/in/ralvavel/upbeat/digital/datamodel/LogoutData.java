/*
 * Holds only the response header, read through getResponse rather than getResponseHeader.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class LogoutData {
    private ResponseHeader response;

    public ResponseHeader getResponse() { return response; }
}
