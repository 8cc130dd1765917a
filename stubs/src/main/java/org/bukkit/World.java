// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** A world keeps its blocks; a block never set is air. */
public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location l) {
		return blocks.computeIfAbsent(Arrays.asList(l.getBlockX(), l.getBlockY(), l.getBlockZ()),
				k -> new Block(new Location(this, k.get(0), k.get(1), k.get(2))));
	}
}
