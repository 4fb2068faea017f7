/*
 * Bootstraps the voyages plugin: onEnable builds the voyage, room-config, settings and loot
 * managers, registers the portal listener, then wires the command framework and the voyage
 * command, while onDisable deletes the portal of every active voyage. The listener and the command
 * copy the managers through this class's getters when they are constructed, so the managers must
 * exist before them. A static instance lets other code reach the plugin.
 */
package net.selvalor.voyages;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.mattstudios.mf.base.CommandManager;
import me.mattstudios.mf.base.components.TypeResult;

import net.selvalor.crankedutils.utils.PluginUtils;
import net.selvalor.voyages.commands.VoyageCommand;
import net.selvalor.voyages.listeners.PortalListeners;
import net.selvalor.voyages.struct.config.ConfigManager;
import net.selvalor.voyages.struct.config.RoomConfigManager;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.voyage.Voyage;
import net.selvalor.voyages.struct.voyage.VoyageLootManager;
import net.selvalor.voyages.struct.voyage.VoyageManager;

import org.bukkit.plugin.java.JavaPlugin;

public class VoyagePlugin extends JavaPlugin {

    /**
     * Set at the start of onEnable; getInstance returns null before that.
     */
    private static VoyagePlugin instance;
    private CommandManager commandManager;
    private VoyageManager voyageManager;
    private RoomConfigManager roomConfigManager;
    private ConfigManager configManager;
    private VoyageLootManager voyageLootManager;

    @Override
    public void onEnable() {

        instance = this;

        voyageManager = new VoyageManager(this);

        roomConfigManager = new RoomConfigManager(this);
        roomConfigManager.loadRoomsFromFiles();

        configManager = new ConfigManager(this);
        configManager.setupFiles();

        voyageLootManager = new VoyageLootManager(this);

        // Created after the managers because the listener's constructor copies the voyage and
        // config managers from the getters.
        PluginUtils.registerListeners(this, new PortalListeners(this));

        commandManager = new CommandManager(this);
        // Completions and the Room parameter type are registered before VoyageCommand, whose
        // register subcommand uses both.
        registerCommandCompletion();
        registerCommandParameters();
        commandManager.register(new VoyageCommand(this));

    }

    @Override
    public void onDisable() {
        for (Voyage activeVoyage : voyageManager.getActiveVoyages()) {
            activeVoyage.getPortal().delete();
        }
    }

    private void registerCommandParameters() {
        getCommandManager().getParameterHandler().register(Room.class, argument -> {
            // The argument must match a Room constant name exactly, including case. Any other text
            // is an invalid argument.
            Room room;
            try {
                room = Room.valueOf(String.valueOf(argument));
            } catch (IllegalArgumentException e) {
                // A result holding only the raw argument carries no value, which the register
                // subcommand sees as a null Room.
                return new TypeResult(argument);
            }
            return new TypeResult(room, argument);
        });
    }

    private void registerCommandCompletion() {
        // #rooms offers every Room constant name, the exact spelling the parameter handler
        // accepts; #boolean offers a fixed true/false pair.
        getCommandManager().getCompletionHandler().register("#rooms", input ->
                Arrays.stream(Room.values()).map(Room::name).collect(Collectors.toList()));
        getCommandManager().getCompletionHandler().register("#boolean", input -> Arrays.asList("true", "false"));
    }

    public VoyageManager getVoyageManager() {
        return voyageManager;
    }

    public RoomConfigManager getRoomConfigManager() {
        return roomConfigManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public VoyageLootManager getVoyageLootManager() {
        return voyageLootManager;
    }

    public static VoyagePlugin getInstance() {
        return instance;
    }

    private CommandManager getCommandManager() {
        return commandManager;
    }
}
