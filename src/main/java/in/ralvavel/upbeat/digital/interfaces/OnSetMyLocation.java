/*
 * A callback that receives a chosen position as latitude and longitude strings, plus its address
 * text.
 */
package in.ralvavel.upbeat.digital.interfaces;

public interface OnSetMyLocation {
    void onLocationSet(String latitude, String longitude, String address);
}
