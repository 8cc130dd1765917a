// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	EntityType spawnedType = EntityType.PIG;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() { return location; }
	public Material getType() { return type; }

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.MOB_SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
	}
}
