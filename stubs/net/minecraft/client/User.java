// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

public class User {
    private final String name;

    /**
     * Takes only a name; the game's User also takes an id, access token and account type.
     */
    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
