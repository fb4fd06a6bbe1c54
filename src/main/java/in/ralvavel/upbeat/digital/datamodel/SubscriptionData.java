package in.ralvavel.upbeat.digital.datamodel;

public class SubscriptionData {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
