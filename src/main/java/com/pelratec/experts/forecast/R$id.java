/*
 * Holds named int constants and no methods or instance state, so its only job is to give fixed
 * values to code that refers to these names. Every value is a hexadecimal literal beginning
 * 0x7f0a, so the names differ only in their low 16 bits. Each name is a letter, either uppercase
 * or prefixed with Lower, followed either by nothing or by one digit. Because each is a static
 * final int set from a literal, javac copies the value into every class that reads it, so there is
 * no runtime lookup and no initialization order to respect.
 */
package com.pelratec.experts.forecast;

/**
 * The dollar sign is legal in a Java identifier, but it makes this top-level name the same as the
 * binary name the compiler gives a member class id nested in a class R of this package, so the two
 * cannot exist side by side.
 */
public final class R$id {


  /**
   * As a worked decimal value, 0x7f0a0000 is 127 x 16777216 plus 10 x 65536, or 2131361792, and
   * adding 0x111 (273) gives 2131362065; the leading 0x7f keeps the sign bit clear, so each
   * constant here is a positive int and signed comparisons order them the same way their hex
   * digits do.
   */
  public static final int idA = 0x7f0a0111;

  /**
   * In the A block the values rise with the digit suffix: idA is 0x0111 in the low half, idA0
   * 0x0224, idA1 0x02c1, and so on up to idA6 at 0x0672, so the unsuffixed name is the lowest of
   * its block.
   */
  public static final int idA0 = 0x7f0a0224;

  public static final int idA1 = 0x7f0a02c1;

  public static final int idA2 = 0x7f0a03f8;

  public static final int idA3 = 0x7f0a0464;

  public static final int idA4 = 0x7f0a04c6;

  public static final int idA5 = 0x7f0a0596;

  public static final int idA6 = 0x7f0a0672;

  /**
   * idB is 0x0114 in the low half, 3 above idA, and idC below is just 1 above idB; with gaps like
   * these the values are not a dense run, so one name's value cannot be got from a neighbour's by
   * adding a fixed step.
   */
  public static final int idB = 0x7f0a0114;

  public static final int idB0 = 0x7f0a0225;

  public static final int idB1 = 0x7f0a02c2;

  public static final int idB2 = 0x7f0a03f9;

  public static final int idB3 = 0x7f0a0465;

  public static final int idB4 = 0x7f0a04cb;

  /**
   * Same-suffix neighbours can be 1 apart, as idB5 0x0597 and idC5 0x0598 are, or further apart,
   * as idB0 0x0225 and idC0 0x0234 are at 15, so the spacing between letters differs from one
   * suffix to the next.
   */
  public static final int idB5 = 0x7f0a0597;

  public static final int idB6 = 0x7f0a0673;

  public static final int idC = 0x7f0a0115;

  public static final int idC0 = 0x7f0a0234;

  public static final int idC1 = 0x7f0a02c5;

  public static final int idC2 = 0x7f0a03fa;

  public static final int idC3 = 0x7f0a0466;

  public static final int idC4 = 0x7f0a04cc;

  public static final int idC5 = 0x7f0a0598;

  public static final int idC6 = 0x7f0a0674;

  /**
   * Subtracting 0x7f0a0000 from a constant leaves its low part, for idD 0x14b or 331, and the
   * difference of two constants equals the difference of these parts, here 331 minus 273 for idD
   * minus idA, giving 58.
   */
  public static final int idD = 0x7f0a014b;

  public static final int idD0 = 0x7f0a0235;

  public static final int idD1 = 0x7f0a02c7;

  public static final int idD2 = 0x7f0a03fb;

  public static final int idD3 = 0x7f0a0467;

  public static final int idD4 = 0x7f0a04d5;

  public static final int idD5 = 0x7f0a0599;

  public static final int idD6 = 0x7f0a0676;

  public static final int idE = 0x7f0a014e;

  public static final int idE0 = 0x7f0a0236;

  public static final int idE1 = 0x7f0a02c8;

  public static final int idE2 = 0x7f0a03fc;

  public static final int idE3 = 0x7f0a0468;

  public static final int idE4 = 0x7f0a04d6;

  public static final int idE5 = 0x7f0a059a;

  public static final int idE6 = 0x7f0a0677;

  public static final int idF = 0x7f0a014f;

  public static final int idF0 = 0x7f0a0237;

  public static final int idF1 = 0x7f0a02c9;

  public static final int idF2 = 0x7f0a03fd;

  public static final int idF3 = 0x7f0a046b;

  public static final int idF4 = 0x7f0a04db;

  public static final int idF5 = 0x7f0a059b;

  public static final int idF6 = 0x7f0a0679;

  /**
   * Because idG and its peers are compile-time constants, a class compiled against them keeps its
   * own copy: if idG's 0x7f0a0151 (2131362129 in decimal) were changed here, any caller not
   * rebuilt would still use 2131362129, so this class and its users must be compiled together.
   */
  public static final int idG = 0x7f0a0151;

  public static final int idG0 = 0x7f0a0239;

  public static final int idG1 = 0x7f0a02ca;

  public static final int idG2 = 0x7f0a03fe;

  public static final int idG3 = 0x7f0a046c;

  public static final int idG4 = 0x7f0a04dd;

  public static final int idG5 = 0x7f0a059e;

  public static final int idG6 = 0x7f0a067a;

  public static final int idH = 0x7f0a0152;

  public static final int idH0 = 0x7f0a023a;

  public static final int idH1 = 0x7f0a02cb;

  public static final int idH2 = 0x7f0a03ff;

  public static final int idH3 = 0x7f0a046d;

  public static final int idH4 = 0x7f0a04de;

  public static final int idH5 = 0x7f0a059f;

  public static final int idH6 = 0x7f0a067b;

  public static final int idI = 0x7f0a0154;

  public static final int idI0 = 0x7f0a023b;

  public static final int idI1 = 0x7f0a02cc;

  public static final int idI2 = 0x7f0a0400;

  public static final int idI3 = 0x7f0a046e;

  public static final int idI4 = 0x7f0a04df;

  public static final int idI5 = 0x7f0a05a0;

  public static final int idI6 = 0x7f0a067c;

  /**
   * Each name must keep a value no other name has: with idJ and idK both set to 0x7f0a0155, a
   * switch listing both as case labels would stop compiling on a duplicate label, and an == test
   * could no longer tell them apart.
   */
  public static final int idJ = 0x7f0a0155;

  public static final int idJ0 = 0x7f0a023d;

  public static final int idJ1 = 0x7f0a02cd;

  public static final int idJ2 = 0x7f0a0401;

  public static final int idJ3 = 0x7f0a046f;

  public static final int idJ4 = 0x7f0a04e0;

  public static final int idJ5 = 0x7f0a05b4;

  public static final int idJ6 = 0x7f0a067d;

  public static final int idK = 0x7f0a0156;

  public static final int idK0 = 0x7f0a023e;

  public static final int idK1 = 0x7f0a02cf;

  public static final int idK2 = 0x7f0a0402;

  public static final int idK3 = 0x7f0a0470;

  public static final int idK4 = 0x7f0a04e1;

  public static final int idK5 = 0x7f0a05b5;

  public static final int idK6 = 0x7f0a067e;

  public static final int idL = 0x7f0a0157;

  public static final int idL0 = 0x7f0a023f;

  public static final int idL1 = 0x7f0a02d1;

  public static final int idL2 = 0x7f0a0403;

  public static final int idL3 = 0x7f0a0471;

  public static final int idL4 = 0x7f0a04e2;

  public static final int idL5 = 0x7f0a05b6;

  public static final int idL6 = 0x7f0a067f;

  /**
   * Across blocks with the same suffix the values also climb by letter, as with idL1 at 0x02d1,
   * idM1 at 0x02d3 and idN1 at 0x0302, so for these names alphabetical order within one suffix
   * matches numeric order.
   */
  public static final int idM = 0x7f0a0165;

  public static final int idM0 = 0x7f0a0240;

  public static final int idM1 = 0x7f0a02d3;

  public static final int idM2 = 0x7f0a0404;

  public static final int idM3 = 0x7f0a0473;

  public static final int idM4 = 0x7f0a04e3;

  public static final int idM5 = 0x7f0a05e7;

  public static final int idM6 = 0x7f0a0681;

  public static final int idN = 0x7f0a0166;

  public static final int idN0 = 0x7f0a0241;

  public static final int idN1 = 0x7f0a0302;

  public static final int idN2 = 0x7f0a0405;

  public static final int idN3 = 0x7f0a0474;

  public static final int idN4 = 0x7f0a04e4;

  public static final int idN5 = 0x7f0a0601;

  public static final int idN6 = 0x7f0a0682;

  /**
   * For idO, masking with 0xffff isolates 0x0168 and an unsigned shift right by 16 gives 0x7f0a,
   * the same upper half every other name here has.
   */
  public static final int idO = 0x7f0a0168;

  public static final int idO0 = 0x7f0a0242;

  public static final int idO1 = 0x7f0a0303;

  public static final int idO2 = 0x7f0a0406;

  public static final int idO3 = 0x7f0a0475;

  public static final int idO4 = 0x7f0a04e5;

  public static final int idO5 = 0x7f0a0603;

  public static final int idO6 = 0x7f0a0683;

  public static final int idP = 0x7f0a016a;

  public static final int idP0 = 0x7f0a0243;

  public static final int idP1 = 0x7f0a0304;

  public static final int idP2 = 0x7f0a0407;

  public static final int idP3 = 0x7f0a0477;

  public static final int idP4 = 0x7f0a04e6;

  public static final int idP5 = 0x7f0a0604;

  public static final int idP6 = 0x7f0a0684;

  public static final int idQ = 0x7f0a0171;

  public static final int idQ0 = 0x7f0a0245;

  public static final int idQ1 = 0x7f0a0305;

  public static final int idQ2 = 0x7f0a0408;

  public static final int idQ3 = 0x7f0a047a;

  public static final int idQ4 = 0x7f0a04e7;

  public static final int idQ5 = 0x7f0a0605;

  public static final int idQ6 = 0x7f0a0685;

  /**
   * idR1 at 0x032f and idS1 at 0x0330 are consecutive values while idQ1 at 0x0305 sits 42 below
   * idR1, so no unused value lies between idR1 and idS1.
   */
  public static final int idR = 0x7f0a0172;

  public static final int idR0 = 0x7f0a0247;

  public static final int idR1 = 0x7f0a032f;

  public static final int idR2 = 0x7f0a0409;

  public static final int idR3 = 0x7f0a047b;

  public static final int idR4 = 0x7f0a04e9;

  public static final int idR5 = 0x7f0a0607;

  public static final int idR6 = 0x7f0a068a;

  public static final int idS = 0x7f0a0174;

  public static final int idS0 = 0x7f0a0248;

  public static final int idS1 = 0x7f0a0330;

  public static final int idS2 = 0x7f0a040a;

  public static final int idS3 = 0x7f0a047c;

  public static final int idS4 = 0x7f0a0501;

  public static final int idS5 = 0x7f0a0608;

  public static final int idS6 = 0x7f0a068b;

  /**
   * idT at 0x01b5 is 65 above idS at 0x0174, the widest step between any two unsuffixed uppercase
   * neighbours, with idD's 54 above idC next.
   */
  public static final int idT = 0x7f0a01b5;

  public static final int idT0 = 0x7f0a0249;

  public static final int idT1 = 0x7f0a0338;

  public static final int idT2 = 0x7f0a040b;

  public static final int idT3 = 0x7f0a047d;

  public static final int idT4 = 0x7f0a051b;

  public static final int idT5 = 0x7f0a0609;

  public static final int idT6 = 0x7f0a068c;

  public static final int idU = 0x7f0a01b9;

  public static final int idU0 = 0x7f0a024a;

  public static final int idU1 = 0x7f0a033d;

  public static final int idU2 = 0x7f0a040c;

  public static final int idU3 = 0x7f0a047f;

  public static final int idU4 = 0x7f0a051d;

  public static final int idU5 = 0x7f0a060c;

  public static final int idU6 = 0x7f0a068d;

  public static final int idV = 0x7f0a01ba;

  public static final int idV0 = 0x7f0a024b;

  public static final int idV1 = 0x7f0a0342;

  public static final int idV2 = 0x7f0a040d;

  public static final int idV3 = 0x7f0a0483;

  public static final int idV4 = 0x7f0a051f;

  public static final int idV5 = 0x7f0a060e;

  public static final int idV6 = 0x7f0a0698;

  public static final int idW = 0x7f0a01bc;

  public static final int idW0 = 0x7f0a024c;

  public static final int idW1 = 0x7f0a0355;

  public static final int idW2 = 0x7f0a040e;

  public static final int idW3 = 0x7f0a0484;

  public static final int idW4 = 0x7f0a0523;

  public static final int idW5 = 0x7f0a0618;

  public static final int idW6 = 0x7f0a069a;

  public static final int idX = 0x7f0a01be;

  public static final int idX0 = 0x7f0a024d;

  public static final int idX1 = 0x7f0a0356;

  public static final int idX2 = 0x7f0a040f;

  public static final int idX3 = 0x7f0a0485;

  public static final int idX4 = 0x7f0a0524;

  public static final int idX5 = 0x7f0a061a;

  /**
   * idX6 is 0x06a7 in the low half and idY6 below is 0x06b1, 10 higher; idY6, at 1713 in its low
   * part, is the largest value in the class.
   */
  public static final int idX6 = 0x7f0a06a7;

  public static final int idY = 0x7f0a01bf;

  public static final int idY0 = 0x7f0a024e;

  public static final int idY1 = 0x7f0a0357;

  public static final int idY2 = 0x7f0a0410;

  public static final int idY3 = 0x7f0a0487;

  public static final int idY4 = 0x7f0a0526;

  public static final int idY5 = 0x7f0a0639;

  public static final int idY6 = 0x7f0a06b1;

  /**
   * idZ at 0x01c1 is the highest unsuffixed uppercase value, and idLowerA0 at 0x01c4 is 3 above
   * it, so the suffix-0 lower-case run starts right after the unsuffixed uppercase one.
   */
  public static final int idZ = 0x7f0a01c1;

  /**
   * idZ0 at 0x024f and idLowerA1 at 0x0250 are consecutive, so the suffix-0 uppercase run ends
   * exactly where the suffix-1 lower-case run begins; the same handover shows at idZ5 0x063b and
   * idLowerA6 0x063c.
   */
  public static final int idZ0 = 0x7f0a024f;

  public static final int idZ1 = 0x7f0a03c2;

  public static final int idZ2 = 0x7f0a0434;

  public static final int idZ3 = 0x7f0a0488;

  public static final int idZ4 = 0x7f0a052b;

  public static final int idZ5 = 0x7f0a063b;

  /**
   * idLowerA at 0x0054, 84 in its low part, is the smallest constant in the class, so with idY6 as
   * the largest every value lies between 2131361876 and 2131363505, a spread of 1629.
   */
  public static final int idLowerA = 0x7f0a0054;

  public static final int idLowerA0 = 0x7f0a01c4;

  public static final int idLowerA1 = 0x7f0a0250;

  public static final int idLowerA2 = 0x7f0a03d6;

  public static final int idLowerA3 = 0x7f0a0435;

  public static final int idLowerA4 = 0x7f0a048b;

  public static final int idLowerA5 = 0x7f0a0534;

  public static final int idLowerA6 = 0x7f0a063c;

  public static final int idLowerB = 0x7f0a0055;

  public static final int idLowerB0 = 0x7f0a01c5;

  public static final int idLowerB1 = 0x7f0a0251;

  public static final int idLowerB2 = 0x7f0a03d7;

  public static final int idLowerB3 = 0x7f0a0437;

  public static final int idLowerB4 = 0x7f0a048d;

  public static final int idLowerB5 = 0x7f0a0538;

  public static final int idLowerB6 = 0x7f0a0647;

  public static final int idLowerC = 0x7f0a0056;

  public static final int idLowerC0 = 0x7f0a01c6;

  public static final int idLowerC1 = 0x7f0a0253;

  public static final int idLowerC2 = 0x7f0a03d8;

  public static final int idLowerC3 = 0x7f0a043a;

  public static final int idLowerC4 = 0x7f0a048e;

  public static final int idLowerC5 = 0x7f0a053c;

  public static final int idLowerC6 = 0x7f0a064a;

  public static final int idLowerD = 0x7f0a0058;

  public static final int idLowerD0 = 0x7f0a01c8;

  public static final int idLowerD1 = 0x7f0a0254;

  public static final int idLowerD2 = 0x7f0a03d9;

  public static final int idLowerD3 = 0x7f0a043b;

  public static final int idLowerD4 = 0x7f0a048f;

  public static final int idLowerD5 = 0x7f0a053f;

  public static final int idLowerD6 = 0x7f0a0650;

  /**
   * idLowerE at 0x0069 is 17 above idLowerD at 0x0058, and idLowerF at 0x00b4 is 75 above
   * idLowerE, so the near-unit spacing of idLowerA through idLowerD does not carry on.
   */
  public static final int idLowerE = 0x7f0a0069;

  public static final int idLowerE0 = 0x7f0a01cb;

  public static final int idLowerE1 = 0x7f0a0257;

  public static final int idLowerE2 = 0x7f0a03da;

  public static final int idLowerE3 = 0x7f0a043c;

  public static final int idLowerE4 = 0x7f0a0490;

  public static final int idLowerE5 = 0x7f0a0542;

  public static final int idLowerE6 = 0x7f0a0651;

  public static final int idLowerF = 0x7f0a00b4;

  public static final int idLowerF0 = 0x7f0a01cd;

  public static final int idLowerF1 = 0x7f0a0258;

  public static final int idLowerF2 = 0x7f0a03db;

  public static final int idLowerF3 = 0x7f0a043d;

  public static final int idLowerF4 = 0x7f0a0491;

  public static final int idLowerF5 = 0x7f0a0543;

  public static final int idLowerF6 = 0x7f0a0652;

  public static final int idLowerG = 0x7f0a00c1;

  public static final int idLowerG0 = 0x7f0a01ce;

  public static final int idLowerG1 = 0x7f0a025b;

  public static final int idLowerG2 = 0x7f0a03dd;

  public static final int idLowerG3 = 0x7f0a043f;

  public static final int idLowerG4 = 0x7f0a0492;

  public static final int idLowerG5 = 0x7f0a0544;

  public static final int idLowerG6 = 0x7f0a0654;

  public static final int idLowerH = 0x7f0a00c2;

  public static final int idLowerH0 = 0x7f0a01d0;

  public static final int idLowerH1 = 0x7f0a025c;

  public static final int idLowerH2 = 0x7f0a03de;

  public static final int idLowerH3 = 0x7f0a0441;

  public static final int idLowerH4 = 0x7f0a0496;

  public static final int idLowerH5 = 0x7f0a0546;

  public static final int idLowerH6 = 0x7f0a0656;

  public static final int idLowerI = 0x7f0a00c3;

  public static final int idLowerI0 = 0x7f0a01d3;

  public static final int idLowerI1 = 0x7f0a025d;

  public static final int idLowerI2 = 0x7f0a03df;

  public static final int idLowerI3 = 0x7f0a0442;

  public static final int idLowerI4 = 0x7f0a0498;

  public static final int idLowerI5 = 0x7f0a0547;

  public static final int idLowerI6 = 0x7f0a0657;

  public static final int idLowerJ = 0x7f0a00de;

  public static final int idLowerJ0 = 0x7f0a01d7;

  public static final int idLowerJ1 = 0x7f0a025e;

  public static final int idLowerJ2 = 0x7f0a03e0;

  public static final int idLowerJ3 = 0x7f0a0445;

  public static final int idLowerJ4 = 0x7f0a0499;

  public static final int idLowerJ5 = 0x7f0a054a;

  public static final int idLowerJ6 = 0x7f0a0658;

  public static final int idLowerK = 0x7f0a00df;

  public static final int idLowerK0 = 0x7f0a01d8;

  public static final int idLowerK1 = 0x7f0a025f;

  public static final int idLowerK2 = 0x7f0a03e1;

  public static final int idLowerK3 = 0x7f0a0446;

  public static final int idLowerK4 = 0x7f0a049a;

  public static final int idLowerK5 = 0x7f0a054d;

  public static final int idLowerK6 = 0x7f0a065a;

  public static final int idLowerL = 0x7f0a00e1;

  public static final int idLowerL0 = 0x7f0a01d9;

  public static final int idLowerL1 = 0x7f0a0260;

  public static final int idLowerL2 = 0x7f0a03e2;

  public static final int idLowerL3 = 0x7f0a0447;

  public static final int idLowerL4 = 0x7f0a049b;

  public static final int idLowerL5 = 0x7f0a0550;

  public static final int idLowerL6 = 0x7f0a065c;

  /**
   * idLowerM is 0x7f0a00e2; as a decimal int that is 2131361792 plus 226, or 2131362018, the form
   * it takes wherever ints are printed without hex.
   */
  public static final int idLowerM = 0x7f0a00e2;

  public static final int idLowerM0 = 0x7f0a01da;

  public static final int idLowerM1 = 0x7f0a0266;

  public static final int idLowerM2 = 0x7f0a03e3;

  public static final int idLowerM3 = 0x7f0a0449;

  public static final int idLowerM4 = 0x7f0a049d;

  public static final int idLowerM5 = 0x7f0a0553;

  public static final int idLowerM6 = 0x7f0a065d;

  public static final int idLowerN = 0x7f0a00e7;

  public static final int idLowerN0 = 0x7f0a01db;

  public static final int idLowerN1 = 0x7f0a0267;

  public static final int idLowerN2 = 0x7f0a03e4;

  public static final int idLowerN3 = 0x7f0a044a;

  public static final int idLowerN4 = 0x7f0a049f;

  public static final int idLowerN5 = 0x7f0a0556;

  public static final int idLowerN6 = 0x7f0a065f;

  public static final int idLowerO = 0x7f0a00e8;

  public static final int idLowerO0 = 0x7f0a01de;

  public static final int idLowerO1 = 0x7f0a0269;

  public static final int idLowerO2 = 0x7f0a03e6;

  public static final int idLowerO3 = 0x7f0a044b;

  public static final int idLowerO4 = 0x7f0a04a6;

  public static final int idLowerO5 = 0x7f0a0557;

  public static final int idLowerO6 = 0x7f0a0661;

  public static final int idLowerP = 0x7f0a00e9;

  public static final int idLowerP0 = 0x7f0a01df;

  public static final int idLowerP1 = 0x7f0a0271;

  public static final int idLowerP2 = 0x7f0a03e7;

  public static final int idLowerP3 = 0x7f0a044c;

  public static final int idLowerP4 = 0x7f0a04a7;

  public static final int idLowerP5 = 0x7f0a0558;

  public static final int idLowerP6 = 0x7f0a0662;

  public static final int idLowerQ = 0x7f0a00eb;

  public static final int idLowerQ0 = 0x7f0a01ef;

  public static final int idLowerQ1 = 0x7f0a0272;

  public static final int idLowerQ2 = 0x7f0a03ea;

  public static final int idLowerQ3 = 0x7f0a044d;

  public static final int idLowerQ4 = 0x7f0a04a8;

  public static final int idLowerQ5 = 0x7f0a0559;

  public static final int idLowerQ6 = 0x7f0a0663;

  public static final int idLowerR = 0x7f0a00ef;

  public static final int idLowerR0 = 0x7f0a01f0;

  public static final int idLowerR1 = 0x7f0a0276;

  public static final int idLowerR2 = 0x7f0a03ec;

  public static final int idLowerR3 = 0x7f0a044f;

  public static final int idLowerR4 = 0x7f0a04ab;

  public static final int idLowerR5 = 0x7f0a055a;

  public static final int idLowerR6 = 0x7f0a0664;

  public static final int idLowerS = 0x7f0a00f0;

  public static final int idLowerS0 = 0x7f0a01f1;

  public static final int idLowerS1 = 0x7f0a0278;

  public static final int idLowerS2 = 0x7f0a03ed;

  public static final int idLowerS3 = 0x7f0a0450;

  public static final int idLowerS4 = 0x7f0a04ac;

  public static final int idLowerS5 = 0x7f0a0573;

  public static final int idLowerS6 = 0x7f0a0666;

  /**
   * idLowerT, idLowerU and idLowerV step 0x00f1, 0x00f2, 0x00f3, then idLowerW jumps 7 to 0x00fa
   * and idLowerX a further 17 to 0x010b.
   */
  public static final int idLowerT = 0x7f0a00f1;

  public static final int idLowerT0 = 0x7f0a01f2;

  public static final int idLowerT1 = 0x7f0a0280;

  public static final int idLowerT2 = 0x7f0a03f0;

  public static final int idLowerT3 = 0x7f0a0451;

  public static final int idLowerT4 = 0x7f0a04ad;

  public static final int idLowerT5 = 0x7f0a0576;

  public static final int idLowerT6 = 0x7f0a0668;

  public static final int idLowerU = 0x7f0a00f2;

  public static final int idLowerU0 = 0x7f0a01f3;

  public static final int idLowerU1 = 0x7f0a0286;

  public static final int idLowerU2 = 0x7f0a03f2;

  public static final int idLowerU3 = 0x7f0a0452;

  public static final int idLowerU4 = 0x7f0a04b5;

  public static final int idLowerU5 = 0x7f0a0578;

  public static final int idLowerU6 = 0x7f0a0669;

  public static final int idLowerV = 0x7f0a00f3;

  public static final int idLowerV0 = 0x7f0a0202;

  public static final int idLowerV1 = 0x7f0a0287;

  public static final int idLowerV2 = 0x7f0a03f3;

  public static final int idLowerV3 = 0x7f0a0453;

  public static final int idLowerV4 = 0x7f0a04b6;

  public static final int idLowerV5 = 0x7f0a058e;

  public static final int idLowerV6 = 0x7f0a066b;

  public static final int idLowerW = 0x7f0a00fa;

  public static final int idLowerW0 = 0x7f0a0203;

  public static final int idLowerW1 = 0x7f0a0288;

  public static final int idLowerW2 = 0x7f0a03f4;

  public static final int idLowerW3 = 0x7f0a0454;

  public static final int idLowerW4 = 0x7f0a04b9;

  public static final int idLowerW5 = 0x7f0a0590;

  public static final int idLowerW6 = 0x7f0a066c;

  /**
   * idLowerX1 at 0x0289 and idLowerY1 at 0x028e differ by 5, and idLowerZ1 at 0x0291 adds 3 more,
   * so values in the suffix-1 lower-case run keep rising by letter too.
   */
  public static final int idLowerX = 0x7f0a010b;

  public static final int idLowerX0 = 0x7f0a0205;

  public static final int idLowerX1 = 0x7f0a0289;

  public static final int idLowerX2 = 0x7f0a03f5;

  public static final int idLowerX3 = 0x7f0a0455;

  public static final int idLowerX4 = 0x7f0a04ba;

  public static final int idLowerX5 = 0x7f0a0592;

  public static final int idLowerX6 = 0x7f0a066e;

  public static final int idLowerY = 0x7f0a010c;

  public static final int idLowerY0 = 0x7f0a0206;

  public static final int idLowerY1 = 0x7f0a028e;

  public static final int idLowerY2 = 0x7f0a03f6;

  public static final int idLowerY3 = 0x7f0a0462;

  public static final int idLowerY4 = 0x7f0a04bc;

  public static final int idLowerY5 = 0x7f0a0593;

  public static final int idLowerY6 = 0x7f0a0670;

  /**
   * idLowerZ at 0x010f is 2 below idA at 0x0111, so the unsuffixed lower-case names, which start
   * at 0x0054, all sort below the unsuffixed uppercase ones.
   */
  public static final int idLowerZ = 0x7f0a010f;

  public static final int idLowerZ0 = 0x7f0a020a;

  public static final int idLowerZ1 = 0x7f0a0291;

  public static final int idLowerZ2 = 0x7f0a03f7;

  public static final int idLowerZ3 = 0x7f0a0463;

  public static final int idLowerZ4 = 0x7f0a04c3;

  public static final int idLowerZ5 = 0x7f0a0595;

  /**
   * idLowerZ6 at 0x0671 is 1 below idA6 at 0x0672, the same handover as between idLowerZ3 0x0463
   * and idA3 0x0464, so in these cases a lower-case run at one suffix ends just before the
   * uppercase run at that suffix begins.
   */
  public static final int idLowerZ6 = 0x7f0a0671;
}
