/*
 * Photo sizes, file-name prefixes, folder name and file extension; ID cards are sized 300 by 194,
 * a ratio of about 1.55, and promotion images 800 by 600, which is 4:3.
 */
package com.ralnevo.smart.sim_card.constants;

public final class PhotoConstants {

    public static int ID_CARD_WIDTH =300;
    public static int ID_CARD_HEIGHT =194;
    public static String PREFIX_ID_BACK = "id_back";
    public static String PREFIX_ID ="id_front";
    public static String BASE_DIRECTORY_NAME ="smart_sim";
    public static int PROMOTION_WIDTH =800;
    public static int PROMOTION_HEIGHT =600;
    public static String START_HTTP = "http";
    public static String EXTENTION_FILE = ".jpg";


}
