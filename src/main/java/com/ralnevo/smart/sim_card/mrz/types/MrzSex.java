/*
 * Maps an MRZ sex character to M (from M, H or N), F (from F, P, R or E) or Unspecified for any
 * other character; each constant stores its own MRZ character.
 */
package com.ralnevo.smart.sim_card.mrz.types;

public enum MrzSex {
    M('M'),
    F('F'),
    Unspecified('X');

    public final char mrz;

    MrzSex(char mrz) {

        this.mrz = mrz;
    }

    public static MrzSex fromMrz(char ch) {

        switch (ch) {
            case 'M':
            case 'H':
            case 'N':
                return M;
            case 'F':
            case 'P':
            case 'R':
            case 'E':
                return F;
            default: return Unspecified;
        }
    }
}
