package in.ralvavel.upbeat.digital.datamodel;

public class LoginData {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
