package net.selvalor.voyages.tasks;

import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.voyage.Voyage;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.xenondevs.particle.ParticleBuilder;
import xyz.xenondevs.particle.ParticleEffect;

/**
 * Builds the portal over several runs. The first run places all twelve frame blocks, the next nine
 * runs each place one portal block, and the run after that starts UpdatePortalTask and cancels. At
 * a 10-tick period, the frames appear at tick 10, the portal blocks at ticks 20 to 100 and the
 * finale at tick 110.
 */
public class SpawnPortalTask extends BukkitRunnable {

    private final Location location;
    private final Voyage voyage;
    private boolean finishedPlacingEndPortal;
    private boolean finishedPlacingEndPortalFrame;

    private final ParticleBuilder particleBuilder, finalParticleBuilder;

    // x and z offsets of the next portal block, each from -1 to 1
    private int i, y;

    public SpawnPortalTask(Location location, Voyage voyage) {
        this.location = location;
        this.voyage = voyage;
        finishedPlacingEndPortal = false;
        finishedPlacingEndPortalFrame = false;
        i = -1;
        y = -1;
        particleBuilder = new ParticleBuilder(ParticleEffect.SPELL_WITCH);
        finalParticleBuilder = new ParticleBuilder(ParticleEffect.FIREWORKS_SPARK);
    }

    @Override
    public void run() {

        // This is checked before placing anything, so the finale runs one run after the last
        // block.
        if (finishedPlacingEndPortal && finishedPlacingEndPortalFrame) {
            UpdatePortalTask updatePortalTask = new UpdatePortalTask(voyage);
            // Every 20 ticks, once per second, starting at once.
            updatePortalTask.runTaskTimer(VoyagePlugin.getInstance(), 0, 20);
            location.getWorld().playSound(location, Sound.PORTAL_TRAVEL, .5f, .5f);
            finalParticleBuilder.setAmount(100).setSpeed(.1f).setLocation(location.clone().add(.5,1,.5)).display();
            cancel();
            return;
        }

        if (!finishedPlacingEndPortalFrame) {
            placeEndPortalFrames();
            return;
        }

        placeEndPortalBlock();

    }

    /**
     * Fills the 3x3 area row by row: i sweeps -1 to 1, then y moves on. The order is (-1,-1),
     * (0,-1), (1,-1), (-1,0) and so on to (1,1), which sets the done flag.
     */
    public void placeEndPortalBlock() {

        Location blockSpawnLocation = new Location(location.getWorld(), (location.getBlockX() + i), location.getBlockY(), (location.getBlockZ() + y));

        blockSpawnLocation.getBlock().setType(Material.ENDER_PORTAL);
        location.getWorld().playSound(blockSpawnLocation, Sound.ENDERMAN_TELEPORT, 1f, 1f);
        // add changes blockSpawnLocation, which is not read after this, to the top centre of the
        // block.
        particleBuilder.setAmount(100).setSpeed(.1f).setLocation(blockSpawnLocation.add(.5,1,.5)).display();

        if (i == 1 && y == 1) {
            finishedPlacingEndPortal = true;
        }

        if (i == 1) {
            y++;
            i = -1;
            return;
        }

        i++;
    }

    /**
     Places the end portal frames around the 3x3 portal area, leaving the corners empty.
     */
    public void placeEndPortalFrames() {
        createSquareWithoutCorners();
        finishedPlacingEndPortalFrame = true;
    }

    /**
     * Places blocks two out from the centre on each side, at offsets -1 to 1 along that side. The
     * four (±2,±2) corners stay empty, so twelve blocks ring the 3x3 portal.
     */
    public void createSquareWithoutCorners() {

        Location startLocation = new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ() + 1);
        startLocation.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation1 = new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ());
        startLocation1.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation2 = new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ() - 1);
        startLocation2.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation3 = new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ() + 1);
        startLocation3.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation4 = new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ());
        startLocation4.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation5 = new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ() - 1);
        startLocation5.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation6 = new Location(location.getWorld(), location.getX() + 1, location.getY(), location.getZ() + 2);
        startLocation6.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation7 = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ() + 2);
        startLocation7.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation8 = new Location(location.getWorld(), location.getX() - 1, location.getY(), location.getZ() + 2);
        startLocation8.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation9 = new Location(location.getWorld(), location.getX() + 1, location.getY(), location.getZ() - 2);
        startLocation9.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation10 = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ() - 2);
        startLocation10.getBlock().setType(Material.ENDER_PORTAL_FRAME);

        Location startLocation11 = new Location(location.getWorld(), location.getX() - 1, location.getY(), location.getZ() - 2);
        startLocation11.getBlock().setType(Material.ENDER_PORTAL_FRAME);
    }
}
