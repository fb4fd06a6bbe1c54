/*
 * Holds only the response header; this answer brings no data.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class POSTCompleteProvider {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
