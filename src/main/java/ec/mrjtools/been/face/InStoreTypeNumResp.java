/*
 * Tallies visitor categories for a store: total guests, staff, blacklist, new, old and member
 * guests, their visiting counterparts, and males and females. Each count starts at 0 and is read
 * or replaced through its accessor; nothing adds counts up or checks that categories sum to
 * guestTotal, so totals are only as consistent as the caller makes them.
 */
package ec.mrjtools.been.face;

import java.io.Serializable;

/**
 * Being Serializable with no explicit serialVersionUID, its stream identity is computed from the
 * class structure, so adding or removing fields changes that identity.
 */
public class InStoreTypeNumResp implements Serializable {

    /**
     * The explicit 0 initialisers match the int default and make the empty state read as zero for
     * every category.
     */
    private int guestTotal = 0;  //进店顾客
    private int staff = 0;    //店员
    private int blacklist = 0;    //黑名单
    private int newGuest = 0;    //新客
    private int oldGuest = 0;    //老客
    private int member = 0;    //会员
    private int visitNewGuest = 0;    //到访新客
    private int visitOldGuest = 0;    //到访老客
    private int visitMember = 0;    //到访会员
    private int male = 0;    //男性
    private int female = 0; //女性


    public int getGuestTotal() {
        return guestTotal;
    }

    public void setGuestTotal(int guestTotal) {
        this.guestTotal = guestTotal;
    }

    public int getStaff() {
        return staff;
    }

    public void setStaff(int staff) {
        this.staff = staff;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public int getNewGuest() {
        return newGuest;
    }

    public void setNewGuest(int newGuest) {
        this.newGuest = newGuest;
    }

    public int getOldGuest() {
        return oldGuest;
    }

    public void setOldGuest(int oldGuest) {
        this.oldGuest = oldGuest;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getVisitNewGuest() {
        return visitNewGuest;
    }

    public void setVisitNewGuest(int visitNewGuest) {
        this.visitNewGuest = visitNewGuest;
    }

    public int getVisitOldGuest() {
        return visitOldGuest;
    }

    public void setVisitOldGuest(int visitOldGuest) {
        this.visitOldGuest = visitOldGuest;
    }

    public int getVisitMember() {
        return visitMember;
    }

    public void setVisitMember(int visitMember) {
        this.visitMember = visitMember;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public int getFemale() {
        return female;
    }

    public void setFemale(int female) {
        this.female = female;
    }

}
