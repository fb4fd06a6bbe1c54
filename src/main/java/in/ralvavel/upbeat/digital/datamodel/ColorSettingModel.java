/*
 * Holds a color list answer: the header and named color entries.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.List;

public class ColorSettingModel {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private List<Color_list> color_list;

        public List<Color_list> getColor_list() { return color_list; }
    }

    public static class Color_list {
        /**
         * Both stay as text; color_code is not parsed or checked here, so any conversion to a
         * color value happens where it is read.
         */
        private String color_code, color_name;

        public String getColor_code() { return color_code; }
        public String getColor_name() { return color_name; }
    }
}
