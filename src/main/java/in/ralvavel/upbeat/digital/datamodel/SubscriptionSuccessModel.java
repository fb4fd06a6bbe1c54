package in.ralvavel.upbeat.digital.datamodel;

public class SubscriptionSuccessModel {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
