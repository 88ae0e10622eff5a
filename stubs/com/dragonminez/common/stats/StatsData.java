/*
 * Stand-in for DragonMineZ's StatsData: a player's stats, here only the character's race name.
 */
package com.dragonminez.common.stats;

public class StatsData {

    private final Character character = new Character();

    public Character getCharacter() {
        return character;
    }

    public static class Character {

        private String raceName;

        public String getRaceName() {
            return raceName;
        }

        public void setRaceName(String raceName) {
            this.raceName = raceName;
        }
    }
}
