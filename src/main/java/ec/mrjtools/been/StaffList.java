/*
 * Holds one link between an instance and a staff member: three id strings, a responsible flag, and
 * nested InstanceBean and StaffBean objects describing each side. The ids rInstanceId and rStaffId
 * sit beside instance and staff, but nothing here checks that they equal instance.getInstanceId()
 * or staff.getStaffId(), so code that fills one side must fill the matching one to keep them
 * consistent. Every member is a plain field with a getter and setter; booleans read false and
 * references read null until set.
 */
package ec.mrjtools.been;

/**
 * Built empty through the implicit no-argument constructor and then filled by setters; the setters
 * store references as given, so the nested beans are shared with whoever passed them in.
 */
public class StaffList {

    /**
     * rId, rInstanceId and rStaffId are three separate strings and none is derived from another.
     */
    private String rId;
    private String rInstanceId;
    private String rStaffId;
    /**
     * A primitive boolean, so a link whose flag was never set and one explicitly set to false look
     * identical to readers.
     */
    private boolean rResponsible;
    private InstanceBean instance;
    private StaffBean staff;

    /**
     * Because the getter is named getRId, the JavaBeans naming rule that leaves a name starting
     * with two capitals unchanged gives the property name RId rather than rId; the same holds for
     * RInstanceId, RStaffId and RResponsible, so bean tools matching by that rule see those
     * capitalised names.
     */
    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public String getRInstanceId() {
        return rInstanceId;
    }

    public void setRInstanceId(String rInstanceId) {
        this.rInstanceId = rInstanceId;
    }

    public String getRStaffId() {
        return rStaffId;
    }

    public void setRStaffId(String rStaffId) {
        this.rStaffId = rStaffId;
    }

    /**
     * Boolean getters use the is prefix, which JavaBeans accepts only for primitive boolean
     * properties such as this one.
     */
    public boolean isRResponsible() {
        return rResponsible;
    }

    public void setRResponsible(boolean rResponsible) {
        this.rResponsible = rResponsible;
    }

    /**
     * Returns the nested InstanceBean reference itself, so edits made through the result change
     * this StaffList's view of the instance as well.
     */
    public InstanceBean getInstance() {
        return instance;
    }

    public void setInstance(InstanceBean instance) {
        this.instance = instance;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    /**
     * Static nested class describing the instance side with id, address, contact and time strings,
     * two booleans and five Object fields; it holds no reference to an enclosing StaffList, so one
     * object can be shared by several links.
     */
    public static class InstanceBean {

        private String instanceId;
        private String instanceMerchantId;
        private String instanceCode;
        private String instanceTitle;
        private String instanceType;
        private String instanceCountryId;
        private String instanceProvinceId;
        private String instanceCityId;
        private String instanceAddress;
        private String instanceContact;
        private String instanceMobile;
        private String instanceTelphone;
        /**
         * Only the parent's id string is kept; no parent object is resolved or checked here.
         */
        private String instanceParentId;
        /**
         * Open time, close time and timezone id are stored as raw strings; nothing here parses
         * them or applies the timezone to the times.
         */
        private String instanceOpenTime;
        private String instanceCloseTime;
        private String instanceTimezoneId;
        /**
         * Both flags are primitive booleans defaulting to false, so unset and false cannot be told
         * apart.
         */
        private boolean instanceInclude;
        private boolean instanceState;
        private String instanceRemark;
        private String instanceOpenId;
        private String instanceCreateStaffId;
        private String instanceCreateAt;
        private String instanceUpdateStaffId;
        private String instanceUpdateAt;
        private String instanceV4Id;
        /**
         * These five fields are typed Object, so they accept any value or null; a reader has to
         * check the runtime type before treating, for example, the longitude or latitude as a
         * number.
         */
        private Object instanceSynState;
        private Object instanceRent;
        private Object instanceSquare;
        private Object instanceLongitude;
        private Object instanceLatitude;

        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public String getInstanceMerchantId() {
            return instanceMerchantId;
        }

        public void setInstanceMerchantId(String instanceMerchantId) {
            this.instanceMerchantId = instanceMerchantId;
        }

        public String getInstanceCode() {
            return instanceCode;
        }

        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }

        public String getInstanceTitle() {
            return instanceTitle;
        }

        public void setInstanceTitle(String instanceTitle) {
            this.instanceTitle = instanceTitle;
        }

        public String getInstanceType() {
            return instanceType;
        }

        public void setInstanceType(String instanceType) {
            this.instanceType = instanceType;
        }

        public String getInstanceCountryId() {
            return instanceCountryId;
        }

        public void setInstanceCountryId(String instanceCountryId) {
            this.instanceCountryId = instanceCountryId;
        }

        public String getInstanceProvinceId() {
            return instanceProvinceId;
        }

        public void setInstanceProvinceId(String instanceProvinceId) {
            this.instanceProvinceId = instanceProvinceId;
        }

        public String getInstanceCityId() {
            return instanceCityId;
        }

        public void setInstanceCityId(String instanceCityId) {
            this.instanceCityId = instanceCityId;
        }

        public String getInstanceAddress() {
            return instanceAddress;
        }

        public void setInstanceAddress(String instanceAddress) {
            this.instanceAddress = instanceAddress;
        }

        public String getInstanceContact() {
            return instanceContact;
        }

        public void setInstanceContact(String instanceContact) {
            this.instanceContact = instanceContact;
        }

        public String getInstanceMobile() {
            return instanceMobile;
        }

        public void setInstanceMobile(String instanceMobile) {
            this.instanceMobile = instanceMobile;
        }

        public String getInstanceTelphone() {
            return instanceTelphone;
        }

        public void setInstanceTelphone(String instanceTelphone) {
            this.instanceTelphone = instanceTelphone;
        }

        public String getInstanceParentId() {
            return instanceParentId;
        }

        public void setInstanceParentId(String instanceParentId) {
            this.instanceParentId = instanceParentId;
        }

        public String getInstanceOpenTime() {
            return instanceOpenTime;
        }

        public void setInstanceOpenTime(String instanceOpenTime) {
            this.instanceOpenTime = instanceOpenTime;
        }

        public String getInstanceCloseTime() {
            return instanceCloseTime;
        }

        public void setInstanceCloseTime(String instanceCloseTime) {
            this.instanceCloseTime = instanceCloseTime;
        }

        public String getInstanceTimezoneId() {
            return instanceTimezoneId;
        }

        public void setInstanceTimezoneId(String instanceTimezoneId) {
            this.instanceTimezoneId = instanceTimezoneId;
        }

        public boolean isInstanceInclude() {
            return instanceInclude;
        }

        public void setInstanceInclude(boolean instanceInclude) {
            this.instanceInclude = instanceInclude;
        }

        public boolean isInstanceState() {
            return instanceState;
        }

        public void setInstanceState(boolean instanceState) {
            this.instanceState = instanceState;
        }

        public String getInstanceRemark() {
            return instanceRemark;
        }

        public void setInstanceRemark(String instanceRemark) {
            this.instanceRemark = instanceRemark;
        }

        public String getInstanceOpenId() {
            return instanceOpenId;
        }

        public void setInstanceOpenId(String instanceOpenId) {
            this.instanceOpenId = instanceOpenId;
        }

        public String getInstanceCreateStaffId() {
            return instanceCreateStaffId;
        }

        public void setInstanceCreateStaffId(String instanceCreateStaffId) {
            this.instanceCreateStaffId = instanceCreateStaffId;
        }

        public String getInstanceCreateAt() {
            return instanceCreateAt;
        }

        public void setInstanceCreateAt(String instanceCreateAt) {
            this.instanceCreateAt = instanceCreateAt;
        }

        public String getInstanceUpdateStaffId() {
            return instanceUpdateStaffId;
        }

        public void setInstanceUpdateStaffId(String instanceUpdateStaffId) {
            this.instanceUpdateStaffId = instanceUpdateStaffId;
        }

        public String getInstanceUpdateAt() {
            return instanceUpdateAt;
        }

        public void setInstanceUpdateAt(String instanceUpdateAt) {
            this.instanceUpdateAt = instanceUpdateAt;
        }

        public String getInstanceV4Id() {
            return instanceV4Id;
        }

        public void setInstanceV4Id(String instanceV4Id) {
            this.instanceV4Id = instanceV4Id;
        }

        /**
         * Returns whatever object was stored, with no conversion, so the caller chooses how to
         * interpret it.
         */
        public Object getInstanceSynState() {
            return instanceSynState;
        }

        public void setInstanceSynState(Object instanceSynState) {
            this.instanceSynState = instanceSynState;
        }

        public Object getInstanceRent() {
            return instanceRent;
        }

        public void setInstanceRent(Object instanceRent) {
            this.instanceRent = instanceRent;
        }

        public Object getInstanceSquare() {
            return instanceSquare;
        }

        public void setInstanceSquare(Object instanceSquare) {
            this.instanceSquare = instanceSquare;
        }

        public Object getInstanceLongitude() {
            return instanceLongitude;
        }

        public void setInstanceLongitude(Object instanceLongitude) {
            this.instanceLongitude = instanceLongitude;
        }

        public Object getInstanceLatitude() {
            return instanceLatitude;
        }

        public void setInstanceLatitude(Object instanceLatitude) {
            this.instanceLatitude = instanceLatitude;
        }
    }

    /**
     * Static nested class for the staff side of the link; like InstanceBean it only stores values
     * and keeps no reference back to the StaffList that holds it.
     */
    public static class StaffBean {

        private String staffId;
        private String staffMerchantId;
        private String staffNumber;
        private String staffFullname;
        /**
         * Username, password, parent id, range, V4 id and roles are typed Object, so any value
         * including null is accepted and callers must test the runtime type before use.
         */
        private Object staffUsername;
        private Object staffPassword;
        private String staffEmail;
        private String staffMobile;
        private String staffAvatar;
        private String staffEntryDate;
        private Object staffParentId;
        private String staffDeptId;
        private boolean staffAllowLogin;
        private Object staffRange;
        /**
         * staffState is an int defaulting to 0; no set of allowed values is enforced here.
         */
        private int staffState;
        private String staffOpenId;
        private String staffCreateAt;
        private String staffCreateStaffId;
        /**
         * staffLevel, staffAllowLogin and ischeck are primitive booleans, all false until a setter
         * changes them.
         */
        private boolean staffLevel;
        private Object staffV4Id;
        private Object roles;
        /**
         * ischeck is the only field here that a caller can flip independently of the rest of the
         * staff data; nothing in this class sets or clears it.
         */
        private boolean ischeck;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffMerchantId() {
            return staffMerchantId;
        }

        public void setStaffMerchantId(String staffMerchantId) {
            this.staffMerchantId = staffMerchantId;
        }

        public String getStaffNumber() {
            return staffNumber;
        }

        public void setStaffNumber(String staffNumber) {
            this.staffNumber = staffNumber;
        }

        public String getStaffFullname() {
            return staffFullname;
        }

        public void setStaffFullname(String staffFullname) {
            this.staffFullname = staffFullname;
        }

        public Object getStaffUsername() {
            return staffUsername;
        }

        public void setStaffUsername(Object staffUsername) {
            this.staffUsername = staffUsername;
        }

        /**
         * Hands back the stored object unchanged; no conversion or masking takes place in this
         * accessor.
         */
        public Object getStaffPassword() {
            return staffPassword;
        }

        public void setStaffPassword(Object staffPassword) {
            this.staffPassword = staffPassword;
        }

        public String getStaffEmail() {
            return staffEmail;
        }

        public void setStaffEmail(String staffEmail) {
            this.staffEmail = staffEmail;
        }

        public String getStaffMobile() {
            return staffMobile;
        }

        public void setStaffMobile(String staffMobile) {
            this.staffMobile = staffMobile;
        }

        public String getStaffAvatar() {
            return staffAvatar;
        }

        public void setStaffAvatar(String staffAvatar) {
            this.staffAvatar = staffAvatar;
        }

        public String getStaffEntryDate() {
            return staffEntryDate;
        }

        public void setStaffEntryDate(String staffEntryDate) {
            this.staffEntryDate = staffEntryDate;
        }

        public Object getStaffParentId() {
            return staffParentId;
        }

        public void setStaffParentId(Object staffParentId) {
            this.staffParentId = staffParentId;
        }

        public String getStaffDeptId() {
            return staffDeptId;
        }

        public void setStaffDeptId(String staffDeptId) {
            this.staffDeptId = staffDeptId;
        }

        public boolean isStaffAllowLogin() {
            return staffAllowLogin;
        }

        public void setStaffAllowLogin(boolean staffAllowLogin) {
            this.staffAllowLogin = staffAllowLogin;
        }

        public Object getStaffRange() {
            return staffRange;
        }

        public void setStaffRange(Object staffRange) {
            this.staffRange = staffRange;
        }

        public int getStaffState() {
            return staffState;
        }

        public void setStaffState(int staffState) {
            this.staffState = staffState;
        }

        public String getStaffOpenId() {
            return staffOpenId;
        }

        public void setStaffOpenId(String staffOpenId) {
            this.staffOpenId = staffOpenId;
        }

        public String getStaffCreateAt() {
            return staffCreateAt;
        }

        public void setStaffCreateAt(String staffCreateAt) {
            this.staffCreateAt = staffCreateAt;
        }

        public String getStaffCreateStaffId() {
            return staffCreateStaffId;
        }

        public void setStaffCreateStaffId(String staffCreateStaffId) {
            this.staffCreateStaffId = staffCreateStaffId;
        }

        public boolean isStaffLevel() {
            return staffLevel;
        }

        public void setStaffLevel(boolean staffLevel) {
            this.staffLevel = staffLevel;
        }

        public Object getStaffV4Id() {
            return staffV4Id;
        }

        public void setStaffV4Id(Object staffV4Id) {
            this.staffV4Id = staffV4Id;
        }

        public Object getRoles() {
            return roles;
        }

        public void setRoles(Object roles) {
            this.roles = roles;
        }

        /**
         * The is prefix plus the lowercase field name gives isIscheck, which bean tools read back
         * as a property named ischeck.
         */
        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
