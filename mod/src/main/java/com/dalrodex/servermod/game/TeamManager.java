/*
 * Keeps the game's teams in insertion order, with the first two served as team1 and team2. Each
 * tick and caught event is forwarded to every team in that order. cleanupTeams clears each team's
 * data before emptying the list.
 */
package com.dalrodex.servermod.game;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.eventhandler.Event;

public class TeamManager {

    public List<TeamData> listTeams = new ArrayList<TeamData>();

    //Accessors

    public TeamData getTeam1() {
        return listTeams.size() > 0 ? listTeams.get(0) : null;
    }

    public TeamData getTeam2() {
        return listTeams.size() > 1 ? listTeams.get(1) : null;
    }

    /**
     * Compares against getTeamName, so an unnamed team matches "team <id>". The first match wins,
     * and null means none.
     */
    public TeamData getTeamByName(String teamName) {
        for (TeamData entry : listTeams) {
            if (entry.getTeamName().equals(teamName)) {
                return entry;
            }
        }
        return null;
    }

    public void addTeam(TeamData parTeam) {
        listTeams.add(parTeam);
    }

    /**
     * Drops the team without calling its cleanup.
     */
    public void removeTeam(TeamData parTeam) {
        listTeams.remove(parTeam);
    }

    //Passing logic down.

    public void tick() {
        for (TeamData entry : listTeams) {
            entry.tick();
        }
    }

    public void catchEvent(Event parEvent) {
        for (TeamData entry : listTeams) {
            entry.catchEvent(parEvent);
        }
    }

    //Cleans up every team, then drops them all.
    public void cleanupTeams() {
        for (TeamData entry : listTeams) {
            entry.cleanup();
        }

        this.listTeams.clear();
    }

}
