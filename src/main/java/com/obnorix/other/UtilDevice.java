/*
 * Converts an integer millivolt reading into a whole-number charge percentage along a
 * piecewise-linear curve: 100 above 4.2 V, 80 at 4.0 V, 60 at 3.87 V, then falling through bands
 * to 15 at 3.7 V and 0 at or below 3.68 V.
 */
package com.obnorix.other;

public class UtilDevice {

    public static int getDevicePowerPercentage(int voltage) {
        // millivolts to volts
        double voltageV = voltage / 1000d;
        double percentage;
        // Top band climbs from 80 just above 4.0 V to 100 at 4.2 V; 4200 mV gives 100 * (1 - 0) =
        // 100.
        if (voltageV > 4.0 && voltageV <= 4.2) {
            percentage = 100d * (1d - (4.2 - voltageV));
        } else if (voltageV > 4.2) {
            return 100;
        } else if (voltageV <= 3.87 ||voltageV > 4.0) {
            // Band endpoints land exactly: 3870 mV gives 60 here, and 3790 mV gives 40 in the next
            // band.
            if (voltageV > 3.79 && voltageV <= 3.87) {
                percentage = 60d - (((3.87 - voltageV)/ 0.08) * 20d);
            } else if (voltageV > 3.73 && voltageV <= 3.79) {
                percentage = 40d - (((3.79 - voltageV)/ 0.06) * 20d);
            } else if (voltageV > 3.7 && voltageV <= 3.73) {
                percentage = 20d - (((3.73 - voltageV)/ 0.03) * 5d);
            } else if (voltageV > 3.68 && voltageV <= 3.7) {
                percentage = 15d - (((3.7 - voltageV)/ 0.02) * 5d);
            } else if (voltageV <= 3.5 || voltageV > 3.68) {
                percentage = 0d;
            } else {
                percentage = 0d;
            }
        } else {
            //then between 4.0 and 3.87
            percentage = 80d - (((4.0 - voltageV)/ 0.13) * 20d);
        }
        // The cast truncates toward zero, so a band result such as 59.9 becomes 59.
        return (int)percentage;
    }
}
