/*
 * Holds a single phone string, null until setPhone is called.
 */
package ir.rallevan.dieselmall.Model;

public class SupportCall {
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
