/*
 * Looks up currency names through the CurrencyDaoImpl singleton on the Robolectric application:
 * code 1 gives 日元, and an unknown code 99 gives an empty string.
 */
package com.miremex.riyahaitao.android.util.currency;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyDaoImplTest {

    @Test
    public void namesAKnownCodeAndGivesEmptyForAnUnknownOne() {
        CurrencyDao dao = CurrencyDaoImpl.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("日元", dao.getCurrencyName("1"));
        assertEquals("", dao.getCurrencyName("99"));
    }
}
