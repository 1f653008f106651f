// Stand-in for the PersianDate library: converts a Gregorian date to the Persian (Jalali) calendar.
package anywheresoftware.b4a.student;

public class PersianDate {
    private static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

    /** The Jalali date of the Gregorian year/month/day as "year{sep}month{sep}day", without zero padding. */
    public String getDate(int year, int month, int day, String separator) {
        int[] j = toJalali(year, month, day);
        return j[0] + separator + j[1] + separator + j[2];
    }

    static int[] toJalali(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm, jd;
        if (days < 186) {
            jm = 1 + days / 31;
            jd = 1 + days % 31;
        } else {
            jm = 7 + (days - 186) / 30;
            jd = 1 + (days - 186) % 30;
        }
        return new int[] { (int) jy, (int) jm, (int) jd };
    }
}
