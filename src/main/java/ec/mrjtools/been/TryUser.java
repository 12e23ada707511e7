/*
 * Holds a trial account's username and password as two plain strings with getters and setters,
 * both null until set.
 */
package ec.mrjtools.been;

/**
 * 试用账号（open/lead/report）
 */
public class TryUser {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
