// Stand-in for a Bukkit world: records the effects played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	private final List<String> playedEffects = new ArrayList<String>();

	public void playEffect(Location location, Effect effect, int data) {
		playedEffects.add(effect + " " + location);
	}
	public List<String> getPlayedEffects() {
		return playedEffects;
	}
}
