/*
 * Fixed list of device ids that each ad class registers as test devices on its ad requests; every
 * call builds a new list.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import java.util.ArrayList;
import java.util.List;

public class TestDevices {
    public static List<String> getTestDeviceIds(){
        List<String> result = new ArrayList<String>();
        result.add("909E773EF8758425727EA0FE7C91E9F9");
        result.add("A75C99291EF36B5520727FA141DF5C58");
        result.add("85811C7553E0D37E89D3D0EFBA243661");
        result.add("8A2D9C25FF2C0042A9CBA644E914D22F");

        return result;
    }
}
