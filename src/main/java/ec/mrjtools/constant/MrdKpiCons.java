/*
 * Defines the numeric KPI codes and their Chinese display names and converts between them.
 * getNameByKpi covers all nineteen codes, while getKpiByName recognizes only ten of the names and
 * returns 0 for the rest. A name-to-code-to-name round trip therefore works only for those ten.
 * Both methods compare exactly, so a name must match its constant character for character.
 */
package ec.mrjtools.constant;

public class MrdKpiCons {
    /**
     * Codes run from 1 to 19 with no gaps; BATCHIN and BATCHOUT take 3 and 4 although they are
     * declared later. 0 is not a code, which lets getKpiByName return it for unknown names.
     */
    public static final int IN = 1;
    public static final int OUT = 2;
    public static final int AMOUNT = 5;
    public static final int CONVERSIONRATE = 6;
    public static final int PERCUSTOMERTRANSACTION = 7;
    public static final int JOINRATE = 8;
    public static final int QUANTITY = 9;
    public static final int TRADENUM = 10;
    public static final int UNITPRICE = 11;
    public static final int STRAND = 12;
    public static final int PASSING = 13;
    public static final int INSTORERATE = 14;
    public static final int FITTING = 15;
    public static final int MEMBERAMOUNT = 16;
    public static final int DRESSINGRATE = 17;
    public static final int BATCHIN = 3;
    public static final int BATCHOUT = 4;
    public static final int ADDMEMBER = 18;
    public static final int MEMBERSALESSHARE = 19;

    /**
     * Each name pairs with the code constant of the same prefix. AppAsMode.isShowPercentageByKpi
     * uses the codes to decide whether a value is shown as a percentage.
     */
    public static final String IN_NAME = "进店量";
    public static final String OUT_NAME = "出店量";
    public static final String AMOUNT_NAME= "销售额";
    public static final String CONVERSIONRATE_NAME= "成交率";
    public static final String PERCUSTOMERTRANSACTION_NAME= "客单价";
    public static final String JOINRATE_NAME= "连带率";
    public static final String QUANTITY_NAME= "销售件数";
    public static final String TRADENUM_NAME= "成交笔数";
    public static final String UNITPRICE_NAME= "件单价";
    public static final String STRAND_NAME= "滞留人数";
    public static final String PASSING_NAME= "过客量";
    public static final String INSTORERATE_NAME= "进店率";
    public static final String FITTING_NAME= "试衣人数";
    public static final String MEMBERAMOUNT_NAME= "会员销售额";
    public static final String DRESSINGRATE_NAME= "试衣率";
    public static final String BATCHIN_NAME = "进批次";
    public static final String BATCHOUT_NAME = "出批次";
    public static final String ADDMEMBER_NAME = "新增会员数";
    public static final String MEMBERSALESSHARE_NAME = "会员销售占比";

    /**
     * OUT_NAME, TRADENUM_NAME, UNITPRICE_NAME, STRAND_NAME, MEMBERAMOUNT_NAME, BATCHIN_NAME,
     * BATCHOUT_NAME, ADDMEMBER_NAME and MEMBERSALESSHARE_NAME have no case here and yield 0, as do
     * unknown names. A null name throws NullPointerException from the switch.
     */
    public static int getKpiByName(String kpiName) {
        switch (kpiName){
            case IN_NAME:
                return IN;
            case AMOUNT_NAME:
                return AMOUNT;
            case CONVERSIONRATE_NAME:
                return CONVERSIONRATE;
            case PERCUSTOMERTRANSACTION_NAME:
                return PERCUSTOMERTRANSACTION;
            case JOINRATE_NAME:
                return JOINRATE;
            case QUANTITY_NAME:
                return QUANTITY;
            case PASSING_NAME:
                return PASSING;
            case INSTORERATE_NAME:
                return INSTORERATE;
            case FITTING_NAME:
                return FITTING;
            case DRESSINGRATE_NAME:
                return DRESSINGRATE;
        }
        return 0;
    }

    /**
     * Every declared code has a case. Any other value, such as the 0 that getKpiByName returns for
     * unknown names, gives the tab-padded placeholder.
     */
    public static String getNameByKpi(int kpi) {
        switch (kpi){
            case IN:
                return IN_NAME;
            case OUT:
                return OUT_NAME;
            case AMOUNT:
                return AMOUNT_NAME;
            case CONVERSIONRATE:
                return CONVERSIONRATE_NAME;
            case PERCUSTOMERTRANSACTION:
                return PERCUSTOMERTRANSACTION_NAME;
            case JOINRATE:
                return JOINRATE_NAME;
            case QUANTITY:
                return QUANTITY_NAME;
            case TRADENUM:
                return TRADENUM_NAME;
            case UNITPRICE:
                return UNITPRICE_NAME;
            case STRAND:
                return STRAND_NAME;
            case PASSING:
                return PASSING_NAME;
            case INSTORERATE:
                return INSTORERATE_NAME;
            case FITTING:
                return FITTING_NAME;
            case MEMBERAMOUNT:
                return MEMBERAMOUNT_NAME;
            case DRESSINGRATE:
                return DRESSINGRATE_NAME;
            case BATCHIN:
                return BATCHIN_NAME;
            case BATCHOUT:
                return BATCHOUT_NAME;
            case ADDMEMBER:
                return ADDMEMBER_NAME;
            case MEMBERSALESSHARE:
                return MEMBERSALESSHARE_NAME;
        }
        return "\t--\t";
    }
}
