/*
 * Defines where each capital letter sits on the shared game-screen atlas and builds a drawable
 * region for each. initTextureInfo fills the twenty-six TextureInfo fields with pixel rectangles.
 * initTextureRegion then reads them, converts each rectangle through PMpr and wraps it in a
 * TextureRegion on GameScreenTH.GAMESCREEN_TEXTURE. The order is fixed: initTextureInfo must run
 * first and the game-screen texture must already exist, or the region step dereferences null
 * fields. All state is public static, so every caller sees the one set of glyphs.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.helper.PMpr;

public class AlphabetsTH {

    /**
     * Pixel rectangles of the glyphs in the atlas's own coordinates; null until initTextureInfo
     * runs.
     */
    public  static TextureInfo A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
    /**
     * Drawable glyph regions built from the matching TextureInfo fields; null until
     * initTextureRegion runs.
     */
    public  static TextureRegion TR_A, TR_B, TR_C, TR_D, TR_E, TR_F, TR_G, TR_H, TR_I, TR_J, TR_K, TR_L, TR_M, TR_N, TR_O, TR_P,
            TR_Q, TR_R, TR_S, TR_T, TR_U, TR_V, TR_W, TR_X, TR_Y, TR_Z;
    /**
     * Lays the alphabet out as two rows of thirteen cells, each 18 wide and 26 tall. Cells step 19
     * pixels along x, leaving a one-pixel gap, so letter k of a row starts at 19 × k. For M, the
     * thirteenth letter, that is 19 × 12 = 228, and its right edge is 246.
     */
    public static void initTextureInfo() {
        A = new TextureInfo(0.0f, 544.0f, 18.0f, 26.0f);
        B = new TextureInfo(19.0f, 544.0f, 18.0f, 26.0f);
        C = new TextureInfo(38.0f, 544.0f, 18.0f, 26.0f);
        D = new TextureInfo(57.0f, 544.0f, 18.0f, 26.0f);
        E = new TextureInfo(76.0f, 544.0f, 18.0f, 26.0f);
        F = new TextureInfo(95.0f, 544.0f, 18.0f, 26.0f);
        G = new TextureInfo(114.0f, 544.0f, 18.0f, 26.0f);
        H = new TextureInfo(133.0f, 544.0f, 18.0f, 26.0f);
        I = new TextureInfo(152.0f, 544.0f, 18.0f, 26.0f);
        J = new TextureInfo(171.0f, 544.0f, 18.0f, 26.0f);
        K = new TextureInfo(190.0f, 544.0f, 18.0f, 26.0f);
        L = new TextureInfo(209.0f, 544.0f, 18.0f, 26.0f);
        M = new TextureInfo(228.0f, 544.0f, 18.0f, 26.0f);

        // The second row, N to Z, starts 28 pixels lower at y = 572, leaving a two-pixel gap below
        // the 26-pixel first row, and reuses the same x steps.
        N = new TextureInfo(0.0f, 572.0f, 18.0f, 26.0f);
        O = new TextureInfo(19.0f, 572.0f, 18.0f, 26.0f);
        P = new TextureInfo(38.0f, 572.0f, 18.0f, 26.0f);
        Q = new TextureInfo(57.0f, 572.0f, 18.0f, 26.0f);
        R = new TextureInfo(76.0f, 572.0f, 18.0f, 26.0f);
        S = new TextureInfo(95.0f, 572.0f, 18.0f, 26.0f);
        T = new TextureInfo(114.0f, 572.0f, 18.0f, 26.0f);
        U = new TextureInfo(133.0f, 572.0f, 18.0f, 26.0f);
        V = new TextureInfo(152.0f, 572.0f, 18.0f, 26.0f);
        W = new TextureInfo(171.0f, 572.0f, 18.0f, 26.0f);
        X = new TextureInfo(190.0f, 572.0f, 18.0f, 26.0f);
        Y = new TextureInfo(209.0f, 572.0f, 18.0f, 26.0f);
        Z = new TextureInfo(228.0f, 572.0f, 18.0f, 26.0f);

    }
    /**
     * Needs GameScreenTH.GAMESCREEN_TEXTURE loaded and initTextureInfo already called, since each
     * line below reads a letter's rectangle and the texture's bitmap.
     */
    public static void initTextureRegion() {
        // PMpr keeps its input in static fields shared with the other handlers. The bitmap and the
        // 1024 by 1024 size are therefore set here, right before the conversions that follow, and
        // the next handler to set them replaces them.
        PMpr.bitmap = GameScreenTH.GAMESCREEN_TEXTURE.bitmap;
        PMpr.originalWidth = 1024;
        PMpr.originalHeight = 1024;
        // Each letter's x and width go through getXW and its y and height through getYH; the
        // TextureRegion receives these results, not the raw pixel numbers.
        TR_A = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(A.x), PMpr.getYH(A.y), PMpr.getXW(A.width), PMpr.getYH(A.height));
        TR_B = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(B.x), PMpr.getYH(B.y), PMpr.getXW(B.width), PMpr.getYH(B.height));
        TR_C = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(C.x), PMpr.getYH(C.y), PMpr.getXW(C.width), PMpr.getYH(C.height));
        TR_D = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(D.x), PMpr.getYH(D.y), PMpr.getXW(D.width), PMpr.getYH(D.height));
        TR_E = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(E.x), PMpr.getYH(E.y), PMpr.getXW(E.width), PMpr.getYH(E.height));
        TR_F = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(F.x), PMpr.getYH(F.y), PMpr.getXW(F.width), PMpr.getYH(F.height));
        TR_G = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(G.x), PMpr.getYH(G.y), PMpr.getXW(G.width), PMpr.getYH(G.height));
        TR_H = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(H.x), PMpr.getYH(H.y), PMpr.getXW(H.width), PMpr.getYH(H.height));
        TR_I = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(I.x), PMpr.getYH(I.y), PMpr.getXW(I.width), PMpr.getYH(I.height));
        TR_J = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(J.x), PMpr.getYH(J.y), PMpr.getXW(J.width), PMpr.getYH(J.height));
        TR_K = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(K.x), PMpr.getYH(K.y), PMpr.getXW(K.width), PMpr.getYH(K.height));
        TR_L = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(L.x), PMpr.getYH(L.y), PMpr.getXW(L.width), PMpr.getYH(L.height));
        TR_M = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(M.x), PMpr.getYH(M.y), PMpr.getXW(M.width), PMpr.getYH(M.height));
        TR_N = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(N.x), PMpr.getYH(N.y), PMpr.getXW(N.width), PMpr.getYH(N.height));
        TR_O = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(O.x), PMpr.getYH(O.y), PMpr.getXW(O.width), PMpr.getYH(O.height));
        TR_P = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(P.x), PMpr.getYH(P.y), PMpr.getXW(P.width), PMpr.getYH(P.height));
        TR_Q = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(Q.x), PMpr.getYH(Q.y), PMpr.getXW(Q.width), PMpr.getYH(Q.height));
        TR_R = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(R.x), PMpr.getYH(R.y), PMpr.getXW(R.width), PMpr.getYH(R.height));
        TR_S = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(S.x), PMpr.getYH(S.y), PMpr.getXW(S.width), PMpr.getYH(S.height));
        TR_T = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(T.x), PMpr.getYH(T.y), PMpr.getXW(T.width), PMpr.getYH(T.height));
        TR_U = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(U.x), PMpr.getYH(U.y), PMpr.getXW(U.width), PMpr.getYH(U.height));
        TR_V = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(V.x), PMpr.getYH(V.y), PMpr.getXW(V.width), PMpr.getYH(V.height));
        TR_W = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(W.x), PMpr.getYH(W.y), PMpr.getXW(W.width), PMpr.getYH(W.height));
        TR_X = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(X.x), PMpr.getYH(X.y), PMpr.getXW(X.width), PMpr.getYH(X.height));
        TR_Y = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(Y.x), PMpr.getYH(Y.y), PMpr.getXW(Y.width), PMpr.getYH(Y.height));
        TR_Z = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE, PMpr.getXW(Z.x), PMpr.getYH(Z.y), PMpr.getXW(Z.width), PMpr.getYH(Z.height));

    }
}
