/*
 * Carries only a response header; no data object is read from this answer.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class StripeDetailsModel {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
