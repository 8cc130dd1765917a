// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.entity;

/** The entity types of Minecraft 1.8, in their 1.8 order, with their 1.8 names (none for the last ones). */
public enum EntityType {
	DROPPED_ITEM("Item"), EXPERIENCE_ORB("XPOrb"), LEASH_HITCH("LeashKnot"), PAINTING("Painting"), ARROW("Arrow"),
	SNOWBALL("Snowball"), FIREBALL("Fireball"), SMALL_FIREBALL("SmallFireball"), ENDER_PEARL("ThrownEnderpearl"),
	ENDER_SIGNAL("EyeOfEnderSignal"), THROWN_EXP_BOTTLE("ThrownExpBottle"), ITEM_FRAME("ItemFrame"),
	WITHER_SKULL("WitherSkull"), PRIMED_TNT("PrimedTnt"), FALLING_BLOCK("FallingSand"), FIREWORK("FireworksRocketEntity"),
	ARMOR_STAND("ArmorStand"), MINECART_COMMAND("MinecartCommandBlock"), BOAT("Boat"), MINECART("MinecartRideable"),
	MINECART_CHEST("MinecartChest"), MINECART_FURNACE("MinecartFurnace"), MINECART_TNT("MinecartTNT"),
	MINECART_HOPPER("MinecartHopper"), MINECART_MOB_SPAWNER("MinecartMobSpawner"), CREEPER("Creeper"),
	SKELETON("Skeleton"), SPIDER("Spider"), GIANT("Giant"), ZOMBIE("Zombie"), SLIME("Slime"), GHAST("Ghast"),
	PIG_ZOMBIE("PigZombie"), ENDERMAN("Enderman"), CAVE_SPIDER("CaveSpider"), SILVERFISH("Silverfish"), BLAZE("Blaze"),
	MAGMA_CUBE("LavaSlime"), ENDER_DRAGON("EnderDragon"), WITHER("WitherBoss"), BAT("Bat"), WITCH("Witch"),
	ENDERMITE("Endermite"), GUARDIAN("Guardian"), PIG("Pig"), SHEEP("Sheep"), COW("Cow"), CHICKEN("Chicken"),
	SQUID("Squid"), WOLF("Wolf"), MUSHROOM_COW("MushroomCow"), SNOWMAN("SnowMan"), OCELOT("Ozelot"),
	IRON_GOLEM("VillagerGolem"), HORSE("EntityHorse"), RABBIT("Rabbit"), VILLAGER("Villager"),
	ENDER_CRYSTAL("EnderCrystal"), SPLASH_POTION(null), EGG(null), FISHING_HOOK(null), LIGHTNING(null), WEATHER(null),
	PLAYER(null), COMPLEX_PART(null), UNKNOWN(null);

	private final String name;

	/**
	 * Bukkit's constants also carry an entity class and a type id, with getTypeId, isAlive and
	 * isSpawnable; this stub keeps only the name.
	 */
	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name != null && type.name.equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
