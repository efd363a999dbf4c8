/*
 * A client-only textured particle that recomputes its colour, alpha and light level from its own
 * progress each time it is drawn. The constructor fixes the lifetime, size, scale, sprite set and
 * start colour. m_5744_ picks one of three colour phases and then hands off to the superclass
 * draw, and m_6355_ picks one of three light phases. The two methods compute progress separately,
 * and only the colour one is multiplied by the time argument, so the colour and light schedules
 * can run at different speeds.
 */
package quaroren.lategamegolems.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FadingSquareParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    /**
     * Set once in the constructor from constant arguments; used as the colour of the first phase
     * and as the starting point of the grey blend.
     */
    private final float startR, startG, startB;
    /**
     * Multiplies colour progress in m_5744_; with time 2, the colour phases cover only half of the
     * f_107225_ span.
     */
    private final float time;

    public FadingSquareParticle(ClientLevel level, double x, double y, double z, int lifeTime, double time, double scale, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.f_107225_ = lifeTime;
        this.m_107250_(0.1f, 0.1f);
        this.f_107219_ = false;
        this.f_107663_ = (float) scale;
        this.spriteSet = spriteSet;
        this.time = (float) time;

        this.startR = Mth.m_14036_(255, 0f, 1f);
        this.startG = Mth.m_14036_(255, 0f, 1f);
        this.startB = Mth.m_14036_(0, 0f, 1f);
        this.m_108339_(spriteSet);
        this.m_107253_(startR, startG, startB);
        
    }

    private final float grayAmount = 0.5f; // Desired shade of gray (0~1 scale)

    @Override
    public void m_5744_(VertexConsumer builder, Camera renderInfo, float partialTicks) {
        // Example with lifeTime 20 and time 2: f_107224_ plus partialTicks at 3 gives 3*2/20 =
        // 0.3, the grey phase; at 7.5 it gives 0.75, the fade phase.
        float progress = (this.f_107224_ + partialTicks) * time / this.f_107225_;
        progress = Mth.m_14036_(progress, 0.0f, 1.0f);
        // 0→0.1   → RGB: start colour, A: 1
        // 0.1→0.5 → RGB: start→gray, A: 1
        // 0.5→1.0 → RGB: stay gray, A: 1→0
    
        if (progress < 0.1f) {
            this.f_107227_ = startR;
            this.f_107228_ = startG;
            this.f_107229_ = startB;
            this.f_107230_ = 1f;
        } else if (progress < 0.5f) {
            // grayProgress is 0 at progress 0.1 and nears 1 as progress nears 0.5; progress 0.3
            // gives 0.5.
            float grayProgress = (progress - 0.1f) / 0.4f;
            this.f_107227_ = Mth.m_14179_(grayProgress, startR, grayAmount);
            this.f_107228_ = Mth.m_14179_(grayProgress, startG, grayAmount);
            this.f_107229_ = Mth.m_14179_(grayProgress, startB, grayAmount);
            this.f_107230_ = 1f;
        } else {
            // fadeProgress runs from 0 to 1 over the second half, so progress 0.75 gives an alpha
            // of 0.5.
            float fadeProgress = (progress - 0.5f) / 0.5f;
            this.f_107227_ = grayAmount;
            this.f_107228_ = grayAmount;
            this.f_107229_ = grayAmount;
            this.f_107230_ = 1f - fadeProgress;
        }
    
        super.m_5744_(builder, renderInfo, partialTicks);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }

    // Brightness scaling
    @Override
    protected int m_6355_(float partialTicks) {
        // This progress omits the time factor; with lifeTime 20, a sum of 4 gives 0.2 and a
        // lightProgress of 0.5.
        float progress = (this.f_107224_ + partialTicks) / this.f_107225_;
        progress = Mth.m_14036_(progress, 0.0f, 1.0f);


        int defaultLight = super.m_6355_(partialTicks);

        if (progress < 0.1f) {
            return 0xF000F0; // Fullbright at start
        } else if (progress < 0.3f) {
            float lightProgress = (progress - 0.1f) / 0.2f;
            return (int) Mth.m_14179_(lightProgress, 0xF000F0, defaultLight);
        } else {
            return defaultLight;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

}
