/*
 * Holds only the response header returned after a rating is posted.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class POSTRatingsProvider {
    private ResponseHeader response;

    public ResponseHeader getResponse() { return response; }
}
