/*
 * Checks under Robolectric that the resources and the application load: a resource id keeps its
 * pinned value, and the running application's class is IApplication.
 */
package com.zenvanor.ssy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesAndApplicationLoad() {
        assertEquals(2131296437, R.id.comm_control_back_btn);
        assertEquals("com.zenvanor.ssy.IApplication", RuntimeEnvironment.getApplication().getClass().getName());
    }
}
