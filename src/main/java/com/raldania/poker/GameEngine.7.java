package com.raldania.poker;
import com.raldania.statics.MathStats;
import com.raldania.utils.SSFunctions;

import javax.microedition.lcdui.Canvas;

public class GameEngine extends Canvas {

    // GOD MODE ///////////////////////////////////////////////////////////////////////////////////
    public static int godCounter = 0;
    public static boolean godMode = false;

    // GLOBAL VARIABLES ///////////////////// /////////////////////////////////////////////////////
    public static int LIST_PLAY_ADV_STORE = 13;
    public static int LIST_TABLES_CASINO = 17;
    public static int LIST_TABLES_BAR = 18;

    public static MenuList list[] = new MenuList[LIST_MAX];

    public static final int[][] CITY_DISTANCES;
    public static final int[] OBJECT_PRICE;
    public static int pCity, pYear, pDay, pMoney, pReputation;
    public static boolean[] pObjects;
    /**
     * Data Structure<br>
     * <br>
     * Bits 0-3: data 0<br>
     * Bits 4-7: data 1<br>
     * Bits 8-9: exponent of data 2, bits 10-19: base of data 2<br>
     * Bits 20-21: exponent of data 3, bits 22-31: base of data 3<br>
     */
    public static int pTablesBar[];
    public static int pTablesCasino[];
    public static int pDiaryEvents[];

    public static boolean[] achievVisible;
    public static boolean[] achievUnlocked;
    public static int[] achievPoints;
    public static int[] achievCounter;
    public static boolean achievShowPopup;

    public static void setTables(int typeRankMask) {

        // Stake multiplier for the current city. pCity values 0 to 9 map to 30, 50, 100, 40, 10,
        // 80, 20, 90, 70 and 60, and any other value keeps 10. Every bar and casino amount below
        // scales with it.
        int city = 10;
        switch (pCity) {
        case 0:
            city = 30;
            break;
        case 1:
            city = 5 * 10;
            break;
        case 2:
            city = 10 * 10;
            break;
        case 3:
            city = 4 * 10;
            break;
        case 4:
            city = 1 * 10;
            break;
        case 5:
            city = 8 * 10;
            break;
        case 6:
            city = 2 * 10;
            break;
        case 7:
            city = 9 * 10;
            break;
        case 8:
            city = 7 * 10;
            break;
        case 9:
            city = 6 * 10;
            break;
        }

        // BAR TABLE - 0
        pTablesBar[0] = setTable(6, 0, city * 5, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(0, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 300)) + "", "", (GameCanvas.lang[0x62] + (city * 50)));
        // BAR TABLE - 1
        pTablesBar[1] = setTable(6, 0, city * 3, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(1, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 180)) + "", "", (GameCanvas.lang[0x62] + (city * 30)));
        // BAR TABLE - 2
        pTablesBar[2] = setTable(6, 0, city * 1, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 60)) + "", "", (GameCanvas.lang[0x62] + (city * 10)));
        // BAR TABLE - 3
        pTablesBar[3] = setTable(4, 0, city * 5, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(3, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 200)) + "", "", (GameCanvas.lang[0x62] + (city * 50)));
        // BAR TABLE - 4
        pTablesBar[4] = setTable(4, 0, city * 3, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(4, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 120)) + "", "", (GameCanvas.lang[0x62] + (city * 30)));
        // BAR TABLE - 5
        pTablesBar[5] = setTable(4, 0, city * 1, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 40)) + "", "", (GameCanvas.lang[0x62] + (city * 10)));

        // If the player cannot cover the cheapest bar stake (10 * city), tables 2 and 5 are
        // rebuilt from pMoney so a table is still offered. These override the values just set, so
        // this block must stay after them.
        if (pMoney < 10 * city) {
            pTablesBar[2] = setTable(6, 0, pMoney, 0, 0, 0);
            list[LIST_TABLES_BAR].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (pMoney * 6)) + "", "", (GameCanvas.lang[0x62] + (pMoney * 1)));
            pTablesBar[5] = setTable(4, 0, pMoney, 0, 0, 0);
            list[LIST_TABLES_BAR].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (pMoney * 4)) + "", "", (GameCanvas.lang[0x62] + (pMoney * 1)));
        }

        // CASINO TABLES ///////////////////////////////////////////////////////////////////
        // CASINO TABLE - 1 - BASIC
        pTablesCasino[1] = setTable(6, 0, ((33 * city) / 10), 2, (4 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(1, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 18 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((4 * city) / 5), (GameCanvas.lang[0x62] + (11 * (3 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 2 - BASIC
        pTablesCasino[2] = setTable(6, 0, ((11 * city) / 10), 2, (2 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 6 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((2 * city) / 5), (GameCanvas.lang[0x62] + (11 * (1 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 3 - BASIC
        pTablesCasino[3] = setTable(4, 0, ((55 * city) / 10), 2, (5 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(3, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 20 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((5 * city) / 5), (GameCanvas.lang[0x62] + (11 * (5 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 4 - BASIC
        pTablesCasino[4] = setTable(4, 0, ((33 * city) / 10), 2, (3 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(4, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 12 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((3 * city) / 5), (GameCanvas.lang[0x62] + (11 * (3 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 5 - BASIC
        pTablesCasino[5] = setTable(4, 0, ((11 * city) / 10), 2, (1 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 4 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((1 * city) / 5), (GameCanvas.lang[0x62] + (11 * (1 * city * SSFunctions.pow(10, 2))) / 10));

        // CASINO TABLE - 0 - DIARY
        if ((pDiaryEvents[pDay] != 0) && (getDiaryData(pDay, 0) == pCity)) {
            int diaryCity = city + (10 * getDiaryData(pDay, 1));

            pTablesCasino[0] = setTable(6, getDiaryData(pDay, 1), getDiaryData(pDay, 4), getDiaryData(pDay, 5), getDiaryData(pDay, 6), getDiaryData(pDay, 7));
            // The name is read from lang[287 + field 1 - 1], so diary field 1 must be at least 1
            // here.
            list[LIST_TABLES_CASINO].setList(0, "6 " + GameCanvas.lang[105], GameCanvas.lang[287 + getDiaryData(pDay, 1) - 1].toUpperCase(), GameCanvas.lang[54].toUpperCase() + getDiaryData(pDay, 3), (GameCanvas.lang[0x62] + getDiaryData(pDay, 2)));
        } else {
            pTablesCasino[0] = setTable(6, 0, ((55 * city) / 10), 2, (6 * city) / 5, 0);
            list[LIST_TABLES_CASINO].setList(0, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 30 * SSFunctions.pow(10, 2))) + "",
                    GameCanvas.lang[54].toUpperCase() + ((6 * city) / 5), (GameCanvas.lang[0x62] + (11 * (5 * city * SSFunctions.pow(10, 2))) / 10));
        }
    }

    /**
     * Unpacks one field of a packed table int, using the layout documented on pTablesBar. Fields 2
     * and 3 are a 10-bit base times 10 to a 2-bit power, so base 330 with exponent 1 gives 3300,
     * and the largest is 1023 * 1000. An unknown dataMask returns 0.
     */
    public static int getTableData(int tableData, int dataMask) {
        switch (dataMask) {
        case 0:
            return (tableData & 0xF);
        case 1:
            return (tableData >> 4 & 0xF);
        case 2:
            return ((tableData >> 10 & 0x3FF) * SSFunctions.pow(10, tableData >> 8 & 0x3));
        case 3:
            return ((tableData >> 22 & 0x3FF) * SSFunctions.pow(10, tableData >> 20 & 0x3));
        }

        return 0;
    }

    /**
     * Means 0 always takes 1 day, means 1 takes the city distance, and means 2 takes that distance
     * plus 2. Any other means returns -1, as does getTravelPrice.
     */
    public static int getTravelDays(int means, int ini, int fin) {
        switch (means) {
        case 0:
            return 1;
        case 1:
            return CITY_DISTANCES[ini][fin];
        case 2:
            return CITY_DISTANCES[ini][fin] + 2;
        }

        return -1;
    }

    /**
     * Owning object 0 halves the price, with integer division. For example, a 3-day trip by means
     * 1 costs 150, or 75 with the object.
     */
    public static int getTravelPrice(int means, int ini, int fin) {
        int discount = 2; // half the price
        int reputationEffect = Math.max(0, pReputation / (pObjects[1] == true ? 4 : 2));

        switch (means) {
        case 0:
            return (pObjects[0] == true ? 250 : 500);
        case 1:
            return (getTravelDays(means, ini, fin) * 50) / (pObjects[0] == true ? discount : 1);
        case 2:
            return (getTravelDays(means, ini, fin) * 25) / (pObjects[0] == true ? discount : 1);
        }

        return -1;
    }

    /**
     * The switch falls through on purpose, so every case below the matched month also adds its
     * days. year is an offset from 2012, as isLeapYear expects.
     */
    public static int getDayNumber(int day, int month, int year) {
        switch (month - 1) {
        case 11:
            day += 31;
        case 10:
            day += 30;
        case 9:
            day += 31;
        case 8:
            day += 30;
        case 7:
            day += 31;
        case 6:
            day += 31;
        case 5:
            day += 30;
        case 4:
            day += 31;
        case 3:
            day += 30;
        case 2:
            day += 31;
        case 1:
            day += (isLeapYear(year) ? 29 : 28);
        case 0:
            day += 31;
        }
        return day - 1;
    }

    /**
     * year is an offset from 2012: 0 means 2012 (leap) and 88 means 2100 (not leap, since it is
     * divisible by 100 but not by 400).
     */
    public static boolean isLeapYear(int year) {
        year += 2012;
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * Returns a zero-based month for a zero-based day of the year. Each nested step subtracts the
     * month just passed and stops once nothing is left. Day 59 is February (index 1) in a leap
     * year, because 60 - 31 - 29 = 0. Otherwise it is March (index 2).
     */
    public static int getMonth(int dayNumber, int year) {
        int month = 1 - 1; //January
        dayNumber++;

        dayNumber -= 31; //-- February
        if (dayNumber >= 1) {
            dayNumber -= (isLeapYear(year) ? 29 : 28);
            month++;
            if (dayNumber >= 1) {
                dayNumber -= 31; //-- March
                month++;
                if (dayNumber >= 1) {
                    dayNumber -= 30; //-- April
                    month++;
                    if (dayNumber >= 1) {
                        dayNumber -= 31; //-- May
                        month++;
                        if (dayNumber >= 1) {
                            dayNumber -= 30; //-- June
                            month++;
                            if (dayNumber >= 1) {
                                dayNumber -= 31; //-- July
                                month++;
                                if (dayNumber >= 1) {
                                    dayNumber -= 31; //-- August
                                    month++;
                                    if (dayNumber >= 1) {
                                        dayNumber -= 30; //-- September
                                        month++;
                                        if (dayNumber >= 1) {
                                            dayNumber -= 31; //-- October
                                            month++;
                                            if (dayNumber >= 1) {
                                                dayNumber -= 30; //-- November
                                                month++;
                                                if (dayNumber >= 1) {
                                                    month++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return month;

    }

    /**
     * Subtracts the lengths of all months before the one getMonth finds, giving a zero-based day
     * of the month. In a leap year, day 59 gives 28, which is shown as the 29th.
     */
    public static int getDay(int dayNumber, int year) {
        switch (getMonth(dayNumber, year)) {
        case 11:
            dayNumber -= 30;
        case 10:
            dayNumber -= 31;
        case 9:
            dayNumber -= 30;
        case 8:
            dayNumber -= 31;
        case 7:
            dayNumber -= 31;
        case 6:
            dayNumber -= 30;
        case 5:
            dayNumber -= 31;
        case 4:
            dayNumber -= 30;
        case 3:
            dayNumber -= 31;
        case 2:
            dayNumber -= (isLeapYear(year) ? 29 : 28);
        case 1:
            dayNumber -= 31;
        }

        return dayNumber;
    }

    public static StringBuffer auxStringBuffer;
    private static int auxInt;
    
    /**
     * Reuses the shared auxStringBuffer, so it must be created before the first call. The returned
     * String is a copy, so later reuse of the buffer does not change it.
     */
    public static String getTodayIs() {
        auxStringBuffer.setLength(0);
        auxStringBuffer.append(GameCanvas.lang[275 + getMonth(pDay, GameEngine.pYear)]);
        auxStringBuffer.append(" ");
        auxStringBuffer.append((auxInt = getDay(pDay, GameEngine.pYear) + 1));
        // Suffixes follow English ordinals: 1, 21 and 31 take lang[126], 2 and 22 take lang[127],
        // 3 and 23 take lang[128]. The teens 11 to 13 fall through to lang[129] with all other
        // days.
        if ((auxInt) % 10 == 1 && auxInt != 11)
            auxStringBuffer.append(GameCanvas.lang[126]);
        else if ((auxInt) % 10 == 2 && auxInt != 12)
            auxStringBuffer.append(GameCanvas.lang[127]);
        else if ((auxInt) % 10 == 3 && auxInt != 13)
            auxStringBuffer.append(GameCanvas.lang[128]);
        else
            auxStringBuffer.append(GameCanvas.lang[129]);
        auxStringBuffer.append(", ");
        auxStringBuffer.append(pYear + 2012);
        return auxStringBuffer.toString();
    }
    
    /**
     * daySup is the last zero-based day of the year. Past it, the day wraps into the next year: a
     * non-leap year with day 367 becomes day 2 (367 - 364 - 1). Only one year is rolled per call,
     * and new events are loaded for that year.
     */
    public static int setDay(int day) {
        int daySup = (isLeapYear(pYear+2012) ? 365 : 364);
        pDay = day;
        if (pDay > daySup) {
            pYear++;
            pDay = pDay - daySup - 1;
            setNewEvents(pYear);
        }
        return pDay;
    }
    
    /**
     * Packs year and day as year * 1000 + day, so pYear 3 and pDay 59 give 3059. This is lossless
     * because a day index stays below 1000. setDayFromServer reverses it.
     */
    public static int getDayForServer() {
        return (pYear * 1000 + pDay);
    }
    
    public static void setDayFromServer(int dayNumber) {
        pYear = dayNumber/1000;
        pDay =  dayNumber % 1000;
    }
    
    /**
     * Returns true only on the call that unlocks the achievement. Once it is unlocked, the call
     * returns false at once, and counters stop advancing. Unknown IDs return false.
     */
    public static boolean checkAchiev(int ID) {

        if (achievUnlocked[ID]) {
            return false;
        }

        switch (ID) {
        case 0:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 1:
            // Counter achievements unlock on a fixed call count: ID 1 on the 5th call, ID 3 and ID
            // 40 on the 10th, and ID 5 on the 3rd.
            achievCounter[ID]++;
            if (achievCounter[ID] > 4) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 2:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 3:
            achievCounter[ID]++;
            if (achievCounter[ID] > 9) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 4:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 5:
            achievCounter[ID]++;
            if (achievCounter[ID] > 2) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 6:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 7:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 8:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 9:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 10:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 11:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 12:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 13:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 14:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 15:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 16:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 17:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 18:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 19:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 20:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 21:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 22:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 23:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 24:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 25:
            // Unlocked only when achievements 15 to 24 are all unlocked
            achievUnlocked[ID] = true;
            for (int i = 15; i <= 24; i++) {
                achievUnlocked[ID] = (achievUnlocked[ID] && achievUnlocked[i]);
            }
            return achievUnlocked[ID];
        case 26:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 27:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 28:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 29:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 30:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 31:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 32:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 33:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 34:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 35:
            // Unlocked only when achievements 26 to 34 are all unlocked
            achievUnlocked[ID] = true;
            for (int i = 26; i <= 34; i++) {
                achievUnlocked[ID] = (achievUnlocked[ID] && achievUnlocked[i]);
            }
            return achievUnlocked[ID];
        case 36:
            // Have at least $100,000
            if (pMoney >= 100000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 37:
            // Have at least $1,000,000
            if (pMoney >= 1000000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 38:
            // Have at least 1000 reputation
            if (pReputation >= 1000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 39:
            // Have at least 10000 reputation
            if (pReputation >= 10000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 40:
            achievCounter[ID]++;
            if (achievCounter[ID] > 9) {
                achievUnlocked[ID] = true;
                // IDs 40 to 49 also set achievVisible when they unlock.
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 41:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 42:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 43:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 44:
            // Have all objects
            if (achievUnlocked[ID] == false) {
                // 11 is the number of store objects listed by updateAdvStore.
                if (MathStats.sum(pObjects) == 11) {
                    achievUnlocked[ID] = true;
                    achievVisible[ID] = true;
                    achievShowPopup = true;
                }
                return achievUnlocked[ID];
            }
            break;
        case 45:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 46:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 47:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 48:
            // Play the February, 29th
            if (achievUnlocked[ID] == false) {
                // In a leap year, zero-based day 59 is February 29, per getMonth and getDay.
                if (isLeapYear(pYear) && pDay == 59) {
                    achievUnlocked[ID] = true;
                    achievVisible[ID] = true;
                    achievShowPopup = true;
                }
                return achievUnlocked[ID];
            }
            break;
        case 49:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        }

        return false;
    }

    public static int countAchievPoints() {
        int sum = 0;
        // Walks a fixed 50 entries, so achievUnlocked and achievPoints must hold at least 50.
        for (int i = 0; i < 50; i++) {
            sum += (achievUnlocked[i] == true ? achievPoints[i] : 0);
        }
        return sum;
    }

    public static void updateAdvStore() {
        for (int i = 0; i < 11; i++) {
            // Object i takes its name from lang[242 + i] and its second text from lang[253 + i].
            // An owned object shows lang[92] in place of its price.
            list[LIST_PLAY_ADV_STORE].setList(i, GameCanvas.lang[242 + i].toUpperCase(), GameCanvas.lang[253 + i].toUpperCase(), pObjects[i] ? GameCanvas.lang[92] : "$" + OBJECT_PRICE[i], "");
        }
    }

    private static int step, diff;

    /**
     * Eases ini toward fin by max(minStep, |diff| / cicles), and snaps to fin when the remaining
     * gap is below the step. From 0 toward 100 with minStep 2 and cicles 4, it goes 25, then 43.
     * minStep must be positive, or a small gap never closes. cicles must be non-zero whenever ini
     * differs from fin. step and diff are static, so calls share them.
     */
    public static int motion(int ini, int fin, int minStep, int cicles) {

        diff = fin - ini;

        if (diff != 0) {
            step = Math.max(minStep, Math.abs(diff / cicles));
            if (Math.abs(diff) < step) {
                ini = fin;
            } else {
                if (diff > 0) {
                    ini += step;
                }
                if (diff < 0) {
                    ini -= step;
                }
            }
        }
        return ini;
    }

    public static void garbageCollector() {
        System.gc();
    }

    public static void vibrate(int miliseconds) {
    }

    /**
     * Each key that matches the next character of the sequence advances godCounter, and any other
     * key resets it to 0. A full match turns godMode on and resets the counter, which keeps charAt
     * within bounds.
     */
    private void cheat(char key) {
        if (key == "19771106".charAt(godCounter)) {
            godCounter++;
        } else {
            godCounter = 0;
        }

        if (godCounter == "19771106".length()) {
            godMode = true;
            godCounter = 0;
        }
    }
}
