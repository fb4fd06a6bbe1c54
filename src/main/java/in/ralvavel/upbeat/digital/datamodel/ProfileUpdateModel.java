package in.ralvavel.upbeat.digital.datamodel;

public class ProfileUpdateModel {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
