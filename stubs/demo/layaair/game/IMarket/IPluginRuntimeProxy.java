// Stand-in for the game engine's runtime-proxy interface: what the engine asks of the app.
package demo.layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    /**
     * The folder that the game's files are kept in.
     */
    String getCacheDir();
}
