package ec.mrjtools.been;

/**
 * 员工详情（staff/detail/info），与 StaffResp 同一结构
 */
public class EmployeesDetail extends StaffResp {
}
