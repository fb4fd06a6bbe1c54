/*
 * Holds only the response header, for answers without a data part.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class EmptyData {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
