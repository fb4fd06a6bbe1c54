package in.ralvavel.upbeat.digital.datamodel;

public class ProfileData {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
