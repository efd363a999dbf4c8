// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** One resource file found on the classpath. */
public class Resource {
    private final URL url;

    public Resource(URL url) { this.url = url; }

    public InputStream m_215507_() throws IOException { return url.openStream(); } // open
}
