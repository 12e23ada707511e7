/*
 * Carries the signed-in staff member's profile as six String fields, each reached through a plain
 * getter and setter with no checks or conversion. Every field starts as null and stays null until
 * its setter runs. Code that displays these values must therefore handle a missing number, name,
 * department, role, mobile or email.
 */
package ec.mrjtools.been;

/**
 * 当前用户资料（staff/detail/info）
 */
public class StaffResp {
    private String number;//工号
    private String fullname;//姓名
    private String deptName;//部门
    private String roleName;//岗位
    private String mobile;//手机
    private String email;//邮箱

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
