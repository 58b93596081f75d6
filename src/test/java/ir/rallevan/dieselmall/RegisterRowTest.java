package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class RegisterRowTest {

    @Test
    public void registerUpdateAndLogout() {
        MyDatabaseHelper db = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        assertFalse(db.HaveRegister());
        assertTrue(db.InsertRegisterData("17", "09121234567", 0));
        assertTrue(db.HaveRegister());
        assertEquals("17", db.GetId());
        assertEquals("09121234567", db.GetMobile());

        assertTrue(db.UpdateRegisterData("0", "09121234567", 0));
        assertEquals("0", db.GetId());
        assertTrue(db.HaveRegister());
    }
}
