package com.fenvarix.beachbumtanning.modules;

/**
 * One gallery entry of the multi-level gallery: title, gallery id (desc), image link and the
 * JSON text of its children (file).
 */
public class MenuObj {

    /**
     * All four fields are plain public strings and stay null until something assigns them.
     */
    public String title, desc, link, file;
}
