package in.ralvavel.upbeat.digital.datamodel;

public class ColorSettingModel {
    private ResponseHeader response;

    public ResponseHeader getResponseHeader() { return response; }
}
