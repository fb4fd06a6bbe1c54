/*
 * Answer to a profile update: the header plus ProfileData.Data, so both profile answers are read
 * the same way.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class ProfileUpdateModel {
    private ResponseHeader response;
    private ProfileData.Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public ProfileData.Data getData() { return data; }
}
