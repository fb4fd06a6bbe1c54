/*
 * Base for list rows, each reporting a date or general row type.
 */
package in.ralvavel.upbeat.digital.datamodel;

public abstract class ListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;

    abstract public int getType();
}
