/*
 * Converts between six age-range labels and the integer codes 1 to 6, in both directions.
 * getAgeRangeInt and getAgeRangeStr are built from the same constant pairs, so a code read from a
 * label maps back to that exact label.
 */
package ec.mrjtools.constant;

public class AgeMode {

    /**
     * Codes run from 1 to 6 without gaps. getAgeRangeInt returns -1 for labels it does not know,
     * so -1 must stay outside this range.
     */
    private static final int AGE_UNDER_17_YEARS_OLD = 1;
    private static final int AGE_18_24_YEARS_OLD    = 2;
    private static final int AGE_25_29_YEARS_OLD    = 3;
    private static final int AGE_30_39_YEARS_OLD    = 4;
    private static final int AGE_40_49_YEARS_OLD    = 5;
    private static final int AGE_OVER_50_YEARS_OLD  = 6;

    private static final String AGE_UNDER_17_YEARS_OLD_STRING = "17岁以下";
    private static final String AGE_18_24_YEARS_OLD_STRING    = "18-24岁";
    private static final String AGE_25_29_YEARS_OLD_STRING    = "25-29岁";
    private static final String AGE_30_39_YEARS_OLD_STRING    = "30-39岁";
    private static final String AGE_40_49_YEARS_OLD_STRING    = "40-49岁";
    private static final String AGE_OVER_50_YEARS_OLD_STRING  = "50岁以上";

    /**
     * Matching is exact string equality, so a label with extra spaces or a different dash yields
     * -1. A null argument throws NullPointerException from the switch.
     */
    public static int getAgeRangeInt(String ageRangeString){
        switch (ageRangeString){
            case AGE_UNDER_17_YEARS_OLD_STRING:
                return AGE_UNDER_17_YEARS_OLD;
            case AGE_18_24_YEARS_OLD_STRING:
                return AGE_18_24_YEARS_OLD;
            case AGE_25_29_YEARS_OLD_STRING:
                return AGE_25_29_YEARS_OLD;
            case AGE_30_39_YEARS_OLD_STRING:
                return AGE_30_39_YEARS_OLD;
            case AGE_40_49_YEARS_OLD_STRING:
                return AGE_40_49_YEARS_OLD;
            case AGE_OVER_50_YEARS_OLD_STRING:
                return AGE_OVER_50_YEARS_OLD;
        }
        return -1;
    }

    /**
     * Any code outside 1 to 6, such as 0 or -1, returns the tab-padded placeholder that these
     * classes use for a missing value.
     */
    public static String getAgeRangeStr(int ageRageString){
        switch (ageRageString){
            case AGE_UNDER_17_YEARS_OLD:
                return AGE_UNDER_17_YEARS_OLD_STRING;
            case AGE_18_24_YEARS_OLD:
                return AGE_18_24_YEARS_OLD_STRING;
            case AGE_25_29_YEARS_OLD:
                return AGE_25_29_YEARS_OLD_STRING;
            case AGE_30_39_YEARS_OLD:
                return AGE_30_39_YEARS_OLD_STRING;
            case AGE_40_49_YEARS_OLD:
                return AGE_40_49_YEARS_OLD_STRING;
            case AGE_OVER_50_YEARS_OLD:
                return AGE_OVER_50_YEARS_OLD_STRING;
        }
        return "\t--\t";
    }
}
