/*
 * Holds global, mutable lookup state as static fields: tables that pair display names with
 * one-byte codes, a set of per-variant integer values, and the raw bytes of an asset file. Either
 * setCrystal or setGoldSilver has to run before the unsuffixed fields are read. Each one points
 * the unsuffixed arrays at the shared GSC tables and stores one variant's integers plus GAME.
 * loadDataBase fills pokedexdb from crystal.hex or gold.hex in the app assets. getBit, set1 and
 * set0 read or change a single bit of a byte and return the result, so the caller has to store any
 * change.
 */
package com.ralbevik.pokeditor;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Final holder of static members only, so there is one process-wide copy of every value. Any code
 * that calls a setter or loadDataBase changes what every other reader sees. The int fields stay 0
 * and the array fields stay null until a setter or loadDataBase assigns them.
 */
@SuppressWarnings("WeakerAccess")
public final class DB {

    /**
     * A boxed Long, so its default is null rather than 0, and unboxing it before a value is
     * assigned throws NullPointerException.
     */
    public static Long time;
    /**
     * The setters assign every name here except backs. In both setters each count field sits
     * exactly one below its list field: ballcountindex = ballindex - 1, itemcountindex = itemindex
     * - 1, keyitemcountindex = keyitemindex - 1, pcitemcountindex = pcitemindex - 1. boxsize and
     * pcshift get the same value in both setters.
     */
    public static int money, backs, ballindex, ballcountindex, itemindex, itemcountindex, keyitemindex, keyitemcountindex, pcitemcountindex, pcitemindex, boxsize, pcshift;
    /**
     * hour, minute and second always get three consecutive values, for example 0x2053, 0x2054,
     * 0x2055 in setCrystal. gender and casino get identical values in both setters.
     */
    public static int hour, minute, second, gender, casino;
    public static byte[] bytearray;
    /**
     * pc7 is always 0x2000 above pc1 (0x6000 versus 0x4000). teampksize (0x30) and pcpksize (0x20)
     * do not depend on the variant.
     */
    public static int pc1, pc7, pcpksize, teampksize;
    /**
     * Both setters store identical values in all three of these fields, so changing one setter's
     * value makes the variants disagree.
     */
    public static int boxesnamesshift, nameindex, rivalnameindex;
    /**
     * checksumStart is 0x2009 in both setters. In setGoldSilver checksumIndex is exactly
     * checksumEnd + 1 (0x2D68, then 0x2D69). In setCrystal checksumIndex (0x2D0D) lies 0x18B past
     * checksumEnd (0x2B82). palette is one higher in setGoldSilver.
     */
    public static int checksumStart, checksumEnd, checksumIndex, palette;
    /**
     * In both setters teampkindex is 8 above teampkcountindex (0x2865 to 0x286D, or 0x288A to
     * 0x2892). setGoldSilver's teampkcountindex, teampkindex and teampokemonnamesindex are each
     * 0x25 above setCrystal's. tmindex is one lower in setGoldSilver.
     */
    public static int teampokemonnamesindex, teampkcountindex, teampkindex, tmindex;
    /**
     * seen is always 0x20 above owned (0x2A27 to 0x2A47, or 0x2A4C to 0x2A6C). setGoldSilver
     * shifts both by the same 0x25 as the team fields.
     */
    public static int seen, owned;
    /**
     * loadDataBase allocates a new array for this field on each call, sized from the stream's
     * available() count. It stays null until loadDataBase succeeds at least as far as opening the
     * asset.
     */
    public static byte[] pokedexdb;
    /**
     * The unsuffixed name tables. A setter makes each one refer to the matching GSC array, so they
     * are aliases rather than copies: writing items[i] also changes itemsGSC[i]. allitemscensored
     * and pkcensored come from the same setter calls. A name and its code are matched by sharing a
     * position in a name array and its index array.
     */
    public static String[] pkcensored, items, itemscensored, allitems, allitemscensored, balls, ballscensored, moves, movescensored, keyitems, keyitemscensored, pk, tmhm, tmhmcensored;
    /**
     * Code arrays that line up position by position with the name array of the same stem: pkindex
     * with pk, movesindex with moves, and so on. Because the names are ordered alphabetically
     * rather than by code, turning a code into a name means finding the code's position here and
     * then reading that position in the name array.
     */
    public static int[] itemsindex, allitemsindex, ballsindex, movesindex, keyitemsindex, pkindex;
    /**
     * The two values a setter can store in GAME. GAME itself starts at 0, which matches neither
     * constant, until setCrystal or setGoldSilver has run.
     */
    public static final int CRYSTAL = 1;
    public static final int GOLDSYLVER = 2;
    /**
     * The last field each setter writes, so a non-zero GAME means that setter has already run to
     * completion.
     */
    public static int GAME;
    /**
     * The same names as pkGSC, in the same order, with letters replaced by asterisks. A position
     * here therefore lines up with the same position in pkGSC and pkindexGSC.
     */
    public static String[] pkcensoredGSC = {"Ch*korita", "B*yleef", "M*ganium", "C*ndaquil", "Qu*lava", "T*phlosion", "T*todile", "Cr*conaw", "Fer*ligatr", "P*dgey", "P*dgeotto", "P*dgeot", "Sp*arow", "F*arow", "H**thoot", "N*ctowl",
            "R*ttata", "R*ticate", "S*ntret", "F*rret", "P*chu", "P*kachu", "R*ichu", "C*terpie", "M*tapod", "B*tterfree", "W**dle", "K*kuna", "B**drill", "L*dyba", "L*dian", "Sp*narak", "Ar*ados", "G*odude", "Gr*veler", "G*lem",
            "Z*bat", "G*lbat", "Cr*bat", "Cl*ffa", "Cl*fairy", "Cl*fable", "Iggl*buff", "Jiggl*buff", "Wiggl*tuff", "T*gepi", "T*getic", "S*ndshrew", "S*ndslash",
            "Ek*ns", "Arb*k", "D*nsparce", "M*reep", "Fl**ffy", "Amph*ros", "W**per", "Qu*gsire", "G*stly", "H*unter", "G*ngar", "Un*wn", "On*x", "St**lix", "Bellspr*ut",
            "W**pinbell", "Victr**bel", "H*ppip", "Sk*ploom", "J*mpluff", "P*ras", "P*rasect", "P*liwag", "P*liwhirl", "P*liwrath", "P*litoed", "M*gikarp", "Gy*rados",
            "G*ldeen", "S*aking", "Sl*wpoke", "Sl*wbro", "Sl*wking", "*ddish", "Gl**m", "V*leplume", "Bell*ssom", "Dr*wzee", "Hypn*", "Abr*", "K*dabra", "Al*kazam",
            "D*tto", "P*neco", "Forr*tress", "N*doran♀", "N*dorina", "N*doqueen", "N*doran♂", "N*dorino", "N*doking", "Y*nma", "S*nkern", "S*nflora", "Ex*ggcute", "Ex*ggutor",
            "Sudow**do", "W*bbuffet", "Ven*nat", "Ven*moth", "Sc*ther", "Sc*zor", "P*nsir", "Heracr*ss", "K*ffing", "W**zing", "Gr*mer", "M*k", "M*gnemite", "M*gneton",
            "V*ltorb", "El*ctrode", "Aip*m", "Sn*bbull", "Gr*nbull", "V*lpix", "Nin*tales", "Gr*wlithe", "Arc*nine", "St*ntler", "M*rill", "Azum*rill", "D*glett", "D*gtrio",
            "M*nkey", "Pr*meape", "Me*wth", "P*rsian", "Ps*duck", "G*lduck", "M*chop", "Mach*ke", "M*champ", "Tyr*gue", "Hitm*nlee", "Hitm*nchan", "Hitm*ntop", "Gir*farig",
            "Ta*ros", "M*ltank", "M*gby", "M*gmar", "Sm**chum", "J*nx", "El*kid", "El*ctabuzz", "Mr.M*me", "Sm*argle", "F*rfetch'd", "N*tu", "X*tu", "Qw*lfish", "Tentac**l",
            "Tent*cruel", "Kr*bby", "K*ngler", "Sh*ckle", "St*ryu", "St*rmie", "Sh*llder", "Cl*yster", "C*rsola", "Rem*raid", "Oct*llery", "Ch*nchou", "L*nturn", "S*el",
            "D*wgong", "L*ckitung", "T*ngela", "E*vee", "Vap*reon", "J*teon", "Fl*reon", "Esp*on", "Umbr*on", "H*rsea", "Se*dra", "K*ngdra", "Gl*gar", "Del*bird", "Sw*nub",
            "P*loswine", "Tedd*ursa", "Urs*ring", "Ph*nphy", "D*nphan", "M*ntine", "Sk*armory", "D*duo", "D*drio", "P*nyta", "R*pidash", "Cub*ne", "Mar*wak", "Kang*skhan",
            "Rhyh*rn", "Rhyd*n", "Murkr*w", "H*undour", "H*undoom", "Sl*gma", "Magc*rgo", "Sne*sel", "Misdr*avus", "P*rygon", "P*rygon2", "Ch*nsez", "Bl*ssey", "L*pras",
            "Om*nyte", "Om*star", "Kab*to", "Kab*tops", "Aer*dactyl", "Sn*rlax", "Bulb*saur", "Iv*saur", "Ven*saur", "Charm*nder", "Charm*leon", "Char*zard", "Squ*rtle", "Wart*rtle",
            "Blast*ise", "Artic*no", "Z*pdos", "M*ltres", "Ra*kou", "Ent*i", "Su*cune", "Dr*tini", "Drag*nair", "Drag*nite", "Larv*tar", "Pup*tar", "Tyran*tar", "L*gia", "H*-Oh",
            "M*wtwo", "M*w", "C*lebi",};

    /**
     * Species-table display names. Each position pairs with the code at the same position in
     * pkindexGSC. For example, position 0 "Chikorita" pairs with 0x98, and position 9 "Pidgey"
     * pairs with 0x10.
     */
    public static String[] pkGSC = {"Chikorita", "Bayleef", "Meganium", "Cyndaquil", "Quilava", "Typhlosion", "Totodile", "Croconaw", "Feraligatr", "Pidgey", "Pidgeotto", "Pidgeot", "Spearow", "Fearow", "Hoothoot", "Noctowl", "Rattata",
            "Raticate", "Sentret", "Furret", "Pichu", "Pikachu", "Raichu", "Caterpie", "Metapod", "Butterfree", "Weedle", "Kakuna", "Beedrill", "Ledyba", "Ledian", "Spinarak", "Ariados", "Geodude", "Graveler", "Golem", "Zubat", "Golbat",
            "Crobat", "Cleffa", "Clefairy", "Clefable", "Igglybuff", "Jigglybuff", "Wigglytuff", "Togepi", "Togetic", "Sandshrew", "Sandslash", "Ekans", "Arbok", "Dunsparce", "Mareep", "Flaaffy", "Ampharos", "Wooper", "Quagsire", "Gastly"
            , "Haunter", "Gengar", "Unown", "Onix", "Steelix", "Bellsprout", "Weepinbell", "Victreebel", "Hoppip", "Skiploom", "Jumpluff", "Paras", "Parasect", "Poliwag", "Poliwhirl", "Poliwrath", "Politoed", "Magikarp", "Gyarados", "Goldeen",
            "Seaking", "Slowpoke", "Slowbro", "Slowking", "Oddish", "Gloom", "Vileplume", "Bellossom", "Drowzee", "Hypno", "Abra", "Kadabra", "Alakazam", "Ditto", "Pineco", "Forretress", "Nidoran♀", "Nidorina", "Nidoqueen", "Nidoran♂",
            "Nidorino", "Nidoking", "Yanma", "Sunkern", "Sunflora", "Exeggcute", "Exeggutor", "Sudowoodo", "Wobbuffet", "Venonat", "Venomoth", "Scyther", "Scizor", "Pinsir", "Heracross", "Koffing", "Weezing", "Grimer", "Muk", "Magnemite",
            "Magneton", "Voltorb", "Electrode", "Aipom", "Snubbull", "Granbull", "Vulpix", "Ninetales", "Growlithe", "Arcanine", "Stantler", "Marill", "Azumarill", "Diglett", "Dugtrio", "Mankey", "Primeape", "Meowth", "Persian", "Psyduck",
            "Golduck", "Machop", "Machoke", "Machamp", "Tyrogue", "Hitmonlee", "Hitmonchan", "Hitmontop", "Girafarig", "Tauros", "Miltank", "Magby", "Magmar", "Smoochum", "Jynx", "Elekid", "Electabuzz", "Mr.Mime", "Smeargle", "Farfetch'd",
            "Natu", "Xatu", "Qwilfish", "Tentacool", "Tentacruel", "Krabby", "Kingler", "Shuckle", "Staryu", "Starmie", "Shellder", "Cloyster", "Corsola", "Remoraid", "Octillery", "Chinchou", "Lanturn", "Seel", "Dewgong", "Lickitung",
            "Tangela", "Eevee", "Vaporeon", "Jolteon", "Flareon", "Espeon", "Umbreon", "Horsea", "Seadra", "Kingdra", "Gligar", "Delibird", "Swinub", "Piloswine", "Teddiursa", "Ursaring", "Phanphy", "Donphan", "Mantine", "Skarmory", "Doduo",
            "Dodrio", "Ponyta", "Rapidash", "Cubone", "Marowak", "Kangaskhan", "Rhyhorn", "Rhydon", "Murkrow", "Houndour", "Houndoom", "Slugma", "Magcargo", "Sneasel", "Misdreavus", "Porygon", "Porygon2", "Chansey", "Blissey", "Lapras", "Omanyte",
            "Omastar", "Kabuto", "Kabutops", "Aerodactyl", "Snorlax", "Bulbasaur", "Ivysaur", "Venusaur", "Charmander", "Charmeleon", "Charizard", "Squirtle", "Wartortle", "Blastoise", "Articuno", "Zapdos", "Moltres", "Raikou", "Entei",
            "Suicune", "Dratini", "Dragonair", "Dragonite", "Larvitar", "Pupitar", "Tyranitar", "Lugia", "Ho-Oh", "Mewtwo", "Mew", "Celebi"};

    /**
     * Codes that line up with itemsGSC and itemscensoredGSC by position, for example 0x5B for
     * position 0. This whole array reappears unchanged as the opening run of allitemsindexGSC.
     */
    public static int[] itemsindexGSC = {0x5B, 0x09, 0x0C, 0xAD, 0x8B, 0x98, 0x57, 0x6F, 0x53, 0x62, 0x66, 0x63, 0x59, 0xBB, 0xB4, 0x03, 0x0A, 0x4F, 0x1F, 0x1D, 0x8A, 0x5E, 0x2C, 0x90, 0x97, 0x41, 0x7A, 0x79, 0xB9, 0x13, 0x3F, 0x70, 0x39,
            0x16, 0x9E, 0x77, 0x2E, 0x26, 0x0E, 0xAE, 0x4B, 0xA8, 0x5D, 0x29, 0x1A, 0x7D, 0x7B, 0x10, 0x50, 0x0B, 0x1C, 0x52, 0x22, 0x92, 0x30, 0xB6, 0xB8, 0x7E, 0x1E, 0x6C, 0x15, 0x40, 0x0F, 0x2B, 0x28, 0x8F, 0x23, 0x54, 0x75, 0x6D, 0xBD,
            0x48, 0x08, 0xBA, 0xBC, 0x96, 0x5F, 0x6B, 0xA7, 0x24, 0x3E, 0x0D, 0x6E, 0x68, 0x65, 0x51, 0x25, 0xAA, 0xB7, 0x12, 0x1B, 0x4E, 0x4A, 0x49, 0x72, 0x20, 0x55, 0x14, 0x7C, 0x27, 0x9C, 0x8C, 0x4D, 0x3C, 0x58, 0x67, 0x6A, 0x2F, 0x4C,
            0x71, 0x84, 0x83, 0x69, 0xA9, 0x11, 0x2A, 0xB5, 0x76, 0x17, 0x56, 0x60, 0xAC, 0x18, 0x61, 0x21, 0x31, 0x33, 0x35, 0x34, 0x5C};
    /**
     * Asterisk-masked counterparts of itemsGSC, kept in the same order so one position selects the
     * same entry in both arrays and in itemsindexGSC.
     */
    public static String[] itemscensoredGSC = {"Am*let C*in", "Antid*te", "Awak*ning", "B*rry", "B*rry J*ice", "B*rserk G*ne", "Big M*shroom", "Big P*arl", "Bitter B*rry", "Bl*ckbelt", "Bl*ckglasses", "Blk Apric*rn",
            "Blu Apric*rn", "Bl*esky M*il", "Br*ck P*ece", "Br*ghtP*wder", "B*rn Heal", "B*rnt Berry", "C*lcium", "Carb*s", "Charc*al", "Cl*anse Tag", "D*re Hit", "Drag*n Fang", "Drag*n Scale", "Elix*r", "En*rgy Root", "Energyp*wder",
            "E*n Mail", "Escape R*pe", "Ether", "Everst*ne", "Exp.sh*re", "Fire St*ne", "Fl*wer Mail", "F*cus Band", "Fr*sh Water", "F*ll Heal", "F*ll Restore", "G*ld Berry", "G*ld Leaf", "G*rgeous Box", "Grn Apric*rn", "Gu*rd Spec."
            , "HP *p", "H*rd Stone", "Heal P*wder", "Hyper P*tion", "Ice B*rry", "Ice H*al", "Ir*n", "King's R*ck", "Leaf St*ne", "Left*vers", "Lem*nade", "Liteblu*mail", "Lov*ly Mail", "L*cky Egg", "L*cky Punch", "M*gnet", "Max Elix*r",
            "Max Eth*r", "Max P*tion", "Max R*pel", "Max R*vive", "Metal C*at", "Metal P*wder", "Mint B*rry", "Mir*cle Seed", "Miracleb*rry", "Mir*ge Mail", "M**moo Milk", "Mo*n Stone", "M*rph Mail", "M*sic Mail", "Myster*berry",
            "M*stic Water", "Nev*rmeltice", "N*rmal Box", "N*gget", "PP *p", "P*rlyz Heal", "P*arl", "Pink B*w", "Pnk Apric*rn", "Pois*n Barb", "P*ke Doll", "Polkad*t Bow", "Portr*itmail", "P*tion", "Pr*tein", "Przcur*berry",
            "Psncur*berry", "Quick Cl*w", "Rag*candybar", "R*re Candy", "Red Apric*rn", "Rep*l", "Revival H*rbe", "R*vive", "Sacr*d Ash", "Sc*pe Lens", "Sh*rp Beak", "Silv*r Leaf", "Silverp*wder", "Slowp*ketail", "Sm*ke B*ll",
            "S*da Pop", "S*ft Sand", "Sp*ll Tag", "St*r Piece", "St*rdust", "St*ck", "Sun St*ne", "Super P*tion", "Sup*r Repel", "Surf Ma*l", "Thick Cl*b", "Thunderst*ne", "Tinymushr**m", "Twistedsp**n", "Up-gr*de", "Water St*ne",
            "Wht Apric*rn", "X Acc*racy", "X Att*ck", "X Def*nd", "X Sp*cial", "X Sp**d", "Ylw Apric*rn"};
    public static String[] itemsGSC = {"Am*let Coin", "Antidote", "Awakening", "Berry", "B*rry Jice", "Berserk Gene", "Big Mushroom", "Big Pearl", "Bitter Berry", "Blackbelt", "Blackglasses", "Blk Apricorn", "Blu Apricorn", "Bluesky Mail",
            "Brick Piece", "BrightPowder", "Burn Heal", "Burnt Berry", "Calcium", "Carbos", "Charcoal", "Cleanse Tag", "Dire Hit", "Dragon Fang", "Dragon Scale", "Elixer", "Energy Root", "Energypowder", "Eon Mail", "Escape Rope", "Ether",
            "Everstone", "Exp.share", "Fire Stone", "Flower Mail", "Focus Band", "Fresh Water", "Full Heal", "Full Restore", "Gold Berry", "Gold Leaf", "Gorgeous Box", "Grn Apricorn", "Guard Spec.", "HP up", "Hard Stone", "Heal Powder",
            "Hyper Potion", "Ice Berry", "Ice Heal", "Iron", "King's Rock", "Leaf Stone", "Leftovers", "Lemonade", "Litebluemail", "Lovely Mail", "Lucky Egg", "Lucky Punch", "Magnet", "Max Elixer", "Max Ether", "Max Potion", "Max Repel",
            "Max Revive", "Metal Coat", "Metal Powder", "Mint Berry", "Miracle Seed", "Miracleberry", "Mirage Mail", "Moomoo Milk", "Moon Stone", "Morph Mail", "Music Mail", "Mysteryberry", "Mystic Water", "Nevermeltice", "Normal Box",
            "Nugget", "PP Up", "Parlyz Heal", "Pearl", "Pink Bow", "Pnk Apricorn", "Poison Barb", "Poke Doll", "Polkadot Bow", "Portraitmail", "Potion", "Protein", "Przcureberry", "Psncureberry", "Quick Claw", "Ragecandybar", "Rare Candy",
            "Red Apricorn", "Repel", "Revival Herbe", "Revive", "Sacred Ash", "Scope Lens", "Sharp Beak", "Silver Leaf", "Silverpowder", "Slowpoketail", "Smoke Ball", "Soda Pop", "Soft Sand", "Spell Tag", "Star Piece", "Stardust", "Stick",
            "Sun Stone", "Super Potion", "Super Repel", "Surf Mail", "Thick Club", "Thunderstone", "Tinymushroom", "Twistedspoon", "Up-grade", "Water Stone", "Wht Apricorn", "X Accuracy", "X Attack", "X Defend", "X Special", "X Speed",
            "Ylw Apricorn"};
    /**
     * Masked counterparts of allitemsGSC in the same order. The tail run of ball and key names
     * follows the same order as ballsGSC (after "Empty") and keyitemsGSC.
     */
    public static String[] allitemscensoredGSC = {"Amulet C*in", "Antid*te", "Awak*ning", "B*rry", "Berry J*ice", "Bers*rk Gene", "Big Mushr**m", "Big Pe*rl", "Bitter B*rry", "Blackb*lt", "Blackgl*sses", "Blk Apric*rn", "Blu Apric*rn",
            "Blu*sky Mail", "Br*ck Piece", "BrightP*wder", "Burn H*al", "Burnt B*rry", "C*lcium", "Carb*s", "Charc*al", "Cl*anse Tag", "D*re Hit", "Drag*n Fang", "Drag*n Scale", "Elix*r", "Energy R**t", "Energyp*wder", "E*n Mail",
            "Escape R*pe", "Eth*r", "Everst*ne", "Exp.sh*re", "Fire St*ne", "Fl*wer Mail", "F*cus Band", "Fr*sh Water", "F*ll Heal", "Full Rest*re", "G*ld Berry", "G*ld Leaf", "G*rgeous Box", "Grn Apric*rn", "Gu*rd Spec.", "HP *p",
            "H*rd Stone", "He*l Powder", "Hyper P*tion", "Ice B*rry", "Ice H*al", "Ir*n", "King's R*ck", "Leaf St*ne", "Left*vers", "Lem*nade", "Liteblu*mail", "L*vely Mail", "L*cky Egg", "L*cky Punch", "M*gnet", "Max Elix*r",
            "Max Eth*r", "Max P*tion", "Max R*pel", "Max R*vive", "Metal C*at", "Metal P*wder", "Mint B*rry", "Miracle S*ed", "Miracl*berry", "Mirage M*il", "M**moo Milk", "Moon St*ne", "M*rph Mail", "M*sic Mail", "Myster*berry",
            "M*stic Water", "Neverm*ltice", "N*rmal Box", "N*gget", "PP *p", "Parlyz H*al", "Pe*rl", "P*nk Bow", "Pnk Apric*rn", "P*ison Barb", "P*ke Doll", "Polkad*t Bow", "P*rtraitmail", "P*tion", "Pr*tein", "Przcureb*rry",
            "Psncureb*rry", "Quick Cl*w", "Rag*candybar", "Rare C*ndy", "Red Apric*rn", "Rep*l", "R*vival Herbe", "R*vive", "S*cred Ash", "Sc*pe Lens", "Sh*rp Beak", "Silver L*af", "Silverp*wder", "Slowp*ketail", "Sm*ke B*ll",
            "S*da Pop", "S*ft Sand", "Sp*ll Tag", "Star Pi*ce", "St*rdust", "St*ck", "Sun St*ne", "Super P*tion", "Sup*r Repel", "S*rf Mail", "Thick Cl*b", "Th*nderstone", "Tinymushr**m", "Twistedsp**n", "Up-gr*de", "Water St*ne",
            "Wht Apric*rn", "X Accur*cy", "X Att*ck", "X Def*nd", "X Sp*cial", "X Sp*ed", "Ylw Apric*rn", "Fast B*ll", "Friend B*ll", "Great B*ll", "Heavy B*ll", "Level B*ll", "Light B*ll", "Love B*ll", "Lure B*ll", "Master B*ll",
            "Moon B*ll", "Park B*ll", "Poke B*ll", "Ultra B*ll", "B*sement Key", "Bic*cle", "Bl*e Card", "C*rd Key", "Clear B*ll", "Coin C*se", "Egg T*cket", "G**d Rod", "GS B*ll", "Itemf*nder", "L*st Item",
            "M*chine Part", "Myst*ry Egg", "Old R*d", "P*ss", "Ra*nbow Wing", "Red Sc*le", "SecretP*tion", "Silver W*ng", "SquirtB*ttle", "S.S. T*cket", "Super R*d"};
    /**
     * The concatenation of the itemsGSC entries, then the ballsGSC entries without "Empty", then
     * keyitemsGSC. A code found anywhere in the three smaller tables can therefore be looked up
     * through this single table.
     */
    public static String[] allitemsGSC = {"Amulet Coin", "Antidote", "Awakening", "Berry", "Berry Juice", "Berserk Gene", "Big Mushroom", "Big Pearl", "Bitter Berry", "Blackbelt", "Blackglasses", "Blk Apricorn", "Blu Apricorn", "Bluesky Mail",
            "Brick Piece", "BrightPowder", "Burn Heal", "Burnt Berry", "Calcium", "Carbos", "Charcoal", "Cleanse Tag", "Dire Hit", "Dragon Fang", "Dragon Scale", "Elixer", "Energy Root", "Energypowder", "Eon Mail", "Escape Rope", "Ether",
            "Everstone", "Exp.share", "Fire Stone", "Flower Mail", "Focus Band", "Fresh Water", "Full Heal", "Full Restore", "Gold Berry", "Gold Leaf", "Gorgeous Box", "Grn Apricorn", "Guard Spec.", "HP up", "Hard Stone", "Heal Powder",
            "Hyper Potion", "Ice Berry", "Ice Heal", "Iron", "King's Rock", "Leaf Stone", "Leftovers", "Lemonade", "Litebluemail", "Lovely Mail", "Lucky Egg", "Lucky Punch", "Magnet", "Max Elixer", "Max Ether", "Max Potion", "Max Repel",
            "Max Revive", "Metal Coat", "Metal Powder", "Mint Berry", "Miracle Seed", "Miracleberry", "Mirage Mail", "Moomoo Milk", "Moon Stone", "Morph Mail", "Music Mail", "Mysteryberry", "Mystic Water", "Nevermeltice", "Normal Box",
            "Nugget", "PP Up", "Parlyz Heal", "Pearl", "Pink Bow", "Pnk Apricorn", "Poison Barb", "Poke Doll", "Polkadot Bow", "Portraitmail", "Potion", "Protein", "Przcureberry", "Psncureberry", "Quick Claw", "Ragecandybar", "Rare Candy",
            "Red Apricorn", "Repel", "Revival Herbe", "Revive", "Sacred Ash", "Scope Lens", "Sharp Beak", "Silver Leaf", "Silverpowder", "Slowpoketail", "Smoke Ball", "Soda Pop", "Soft Sand", "Spell Tag", "Star Piece", "Stardust", "Stick",
            "Sun Stone", "Super Potion", "Super Repel", "Surf Mail", "Thick Club", "Thunderstone", "Tinymushroom", "Twistedspoon", "Up-grade", "Water Stone", "Wht Apricorn", "X Accuracy", "X Attack", "X Defend", "X Special", "X Speed",
            "Ylw Apricorn", "Fast Ball", "Friend Ball", "Great Ball", "Heavy Ball", "Level Ball", "Light Ball", "Love Ball", "Lure Ball", "Master Ball", "Moon Ball", "Park Ball", "Poke Ball", "Ultra Ball", "Basement Key", "Bicycle",
            "Blue Card", "Card Key", "Clear Bell", "Coin Case", "Egg Ticket", "Good Rod", "GS Ball", "Itemfinder", "Lost Item", "Machine Part", "Mystery Egg", "Old Rod", "Pass", "Rainbow Wing", "Red Scale", "SecretPotion",
            "Silver Wing", "SquirtBottle", "S.S. Ticket", "Super Rod"};
    /**
     * Built in the same three runs as allitemsGSC. After the itemsindexGSC run comes ballsindexGSC
     * without its leading 0x00, starting 0xA1 for "Fast Ball". Then comes keyitemsindexGSC,
     * starting 0x85 for "Basement Key". Editing one of the smaller code arrays without editing the
     * matching run here makes the two lookups disagree.
     */
    public static int[] allitemsindexGSC = {0x5B, 0x09, 0x0C, 0xAD, 0x8B, 0x98, 0x57, 0x6F, 0x53, 0x62, 0x66, 0x63, 0x59, 0xBB, 0xB4, 0x03, 0x0A, 0x4F, 0x1F, 0x1D, 0x8A, 0x5E, 0x2C, 0x90, 0x97, 0x41, 0x7A, 0x79, 0xB9, 0x13, 0x3F, 0x70, 0x39,
            0x16, 0x9E, 0x77, 0x2E, 0x26, 0x0E, 0xAE, 0x4B, 0xA8, 0x5D, 0x29, 0x1A, 0x7D, 0x7B, 0x10, 0x50, 0x0B, 0x1C, 0x52, 0x22, 0x92, 0x30, 0xB6, 0xB8, 0x7E, 0x1E, 0x6C, 0x15, 0x40, 0x0F, 0x2B, 0x28, 0x8F, 0x23, 0x54, 0x75, 0x6D,
            0xBD, 0x48, 0x08, 0xBA, 0xBC, 0x96, 0x5F, 0x6B, 0xA7, 0x24, 0x3E, 0x0D, 0x6E, 0x68, 0x65, 0x51, 0x25, 0xAA, 0xB7, 0x12, 0x1B, 0x4E, 0x4A, 0x49, 0x72, 0x20, 0x55, 0x14, 0x7C, 0x27, 0x9C, 0x8C, 0x4D, 0x3C, 0x58, 0x67, 0x6A, 0x2F,
            0x4C, 0x71, 0x84, 0x83, 0x69, 0xA9, 0x11, 0x2A, 0xB5, 0x76, 0x17, 0x56, 0x60, 0xAC, 0x18, 0x61, 0x21, 0x31, 0x33, 0x35, 0x34, 0x5C, 0xA1, 0xA4, 0x04, 0x9D, 0x9F, 0xA3, 0xA6, 0xA0, 0x01, 0xA5, 0xB1, 0x05, 0x02, 0x85, 0x07, 0x74,
            0x7F, 0x46, 0x36, 0x81, 0x3B, 0x73, 0x37, 0x82, 0x80, 0x45, 0x3A, 0x86, 0xB2, 0x42, 0x43, 0x47, 0xAF, 0x44, 0x3D};
    /**
     * Masked form of ballsGSC. It keeps "Empty" unmasked at position 0, so every index still lines
     * up with ballsGSC and ballsindexGSC.
     */
    public static String[] ballscensoredGSC = {"Empty", "Fast B*ll", "Friend B*ll", "Great B*ll", "Heavy B*ll", "Level B*ll", "Light B*ll", "Love B*ll", "Lure B*ll", "Master B*ll", "Moon B*ll", "Park B*ll", "Poke B*ll", "Ultra B*ll"};
    /**
     * Fourteen entries. "Empty" at position 0 has no counterpart in allitemsGSC; the remaining
     * thirteen appear there in this order.
     */
    public static String[] ballsGSC = {"Empty", "Fast Ball", "Friend Ball", "Great Ball", "Heavy Ball", "Level Ball", "Light Ball", "Love Ball", "Lure Ball", "Master Ball", "Moon Ball", "Park Ball", "Poke Ball", "Ultra Ball"};
    /**
     * Fourteen codes, one per ballsGSC entry. Position 0 holds 0x00 for "Empty", so a zero code
     * resolves to position 0 instead of failing the lookup. For example, "Master Ball" at position
     * 9 pairs with 0x01.
     */
    public static int[] ballsindexGSC = {0x00, 0xA1, 0xA4, 0x04, 0x9D, 0x9F, 0xA3, 0xA6, 0xA0, 0x01, 0xA5, 0xB1, 0x05, 0x02};
    /**
     * Masked move names in the same order as movesGSC, so a single position selects the same move
     * in both arrays and in movesindexGSC.
     */
    public static String[] movescensoredGSC = {"Abs*rb", "Ac*d", "Acid Arm*r", "Aer*blast", "Ag*lity", "Amn*sia", "Ancient P*wer", "Attr*ct", "Aur*ra Beam", "Barr*ge", "B*rrier", "Bat*n Pass", "Be*t Up", "B*lly Drum", "B*de", "B*nd", "B*te",
            "Bl*zzard", "B*dy Slam", "B*ne Club", "B*ne Rush", "B*nemerang", "B*bble", "B*bblebeam", "Ch*rm", "Cl*mp", "Com*t Punch", "C*nfuse Ray", "C*nfusion", "C*nstrict", "C*nversion", "C*nversion2", "Cott*n Spore", "C*unter", "Cr*bhammer",
            "Cr*ss Chop", "Cr*nch", "C*rse", "C*t", "D*fense Curl", "D*stiny Bond", "D*tect", "D*g", "D*sable", "D*zzy Punch", "D*uble Kick", "D*uble Team", "D*uble-edge", "D*ubleslap", "Drag*n Rage", "Drag*nbreath", "Dre*m Eater",
            "Dr*ll Peck", "Dynam*cpunch", "E*rthquake", "Egg B*mb", "Emb*r", "Enc*re", "End*re", "Expl*sion", "Ext*rspeed", "F*int Attack", "F*lse Swipe", "Fire Bl*st", "Fire P*nch", "Fire Sp*n", "Fiss*re", "Fl*il",
            "Flame Wh*el", "Flamethr*wer", "Fl*sh", "Fl*", "F*cus Energy", "F*resight", "Frustr*tion", "F*ry Attack", "Fury C*tter", "F*ry Swipes", "Fut*re Sight", "G*ga Drain", "Gl*re", "Gr*wl", "Gr*wth", "Guill*tine",
            "G*st", "H*rden", "H*ze", "He*dbutt", "He*l Bell", "Hi J*mp Kick", "Hidd*n Power", "Horn Att*ck", "H*rn Drill", "H*dro Pump", "H*per Beam", "Hyp*r Fang", "Hypn*sis", "Ice Be*m", "Ice P*nch", "Icy W*nd",
            "Ir*n Tail", "J*mp Kick", "Kar*te Chop", "Kin*sis", "Leech L*fe", "Leech S*ed", "L*er", "L*ck", "Light Scr*en", "L*ck-on", "L*vely Kiss", "L*w Kick", "Mach P*nch", "Magnit*de", "Mean L*ok", "M*ditate",
            "M*ga Drain", "Mega K*ck", "Mega P*nch", "Megah*rn", "Metal Cl*w", "Metr*nome", "M*lk Drink", "M*mic", "Mind R*ader", "Min*mize", "Mirr*r Coat", "Mirr*r Move", "M*st", "Mo*nlight", "M*rning Sun", "M*d-slap",
            "N*ght Shade", "N*ghtmare", "Octaz*oka", "O*trage", "Pa*n Split", "P*y Day", "P*ck", "P*rish Song", "P*tal Dance", "Pin M*ssile", "Pois*n Gas", "Pois*n Sting", "Pois*nPowder", "Po*nd", "P*wder Snow", "Pr*sent",
            "Pr*tect", "Ps*beam", "Ps*ch Up", "Ps*chic", "Ps*wave", "Purs*it", "Qu*ck Attack", "R*ge", "Ra*n Dance", "Rap*d Spin", "Raz*r Leaf", "Raz*r Wind", "Rec*ver", "Refl*ct", "R*st", "Ret*rn",
            "Rev*rsal", "R*ar", "R*ck Slide", "R*ck Smash", "R*ck Throw", "R*lling Kick", "R*llout", "Sacr*d Fire", "Saf*guard", "S*nd-Attack", "Sandst*rm", "Sc*ry Face", "Scr*tch", "Scr*ech", "Seismic T*ss",
            "Selfdestr*ct", "Shad*w Ball", "Sh*rpen", "S*ng", "Sk*tch", "Sk*ll Bash", "Sky Att*ck", "Sl*m", "Sl*sh", "Sl*ep Powder", "Sle*p Talk", "Sl*dge", "Sludge B*mb", "Sm*g", "Smok*screen", "Sn*re",
            "Softb*iled", "Sol*rbeam", "Sonicb*om", "Sp*rk", "Sp*der Web", "Spike Cann*n", "Sp*kes", "Sp*te", "Spl*sh", "Sp*re", "Ste*l Wing", "St*mp", "Str*ngth", "String Sh*t", "Str*ggle", "Stun Sp*re",
            "Submissi*n", "Subst*tute", "S*nny Day", "S*per Fang", "Sup*rsonic", "S*rf", "Sw*gger", "Swe*t Kiss", "Sw*et Scent", "Sw*ft", "Sw*rds Dance", "Synth*sis", "T*ckle", "Ta*l Whip", "Take D*wn", "Telep*rt",
            "Thi*f", "Thr*sh", "Th*nder", "Th*nder Wave", "Th*nderbolt", "Th*nderpunch", "Th*ndershock", "T*xic", "Tr*nsform", "Tri Att*ck", "Tr*ple Kick", "Twin*edle", "Tw*ster", "Vic*grip", "V*ne Whip", "Vit*l Throw",
            "Water G*n", "Wat*rfall", "Whirlp*ol", "Whirlw*nd", "W*ng Attack", "Withdr*w", "Wr*p", "Zap Cann*n"};
    /**
     * Alphabetical move names. Each pairs by position with a code in movesindexGSC, for example
     * "Absorb" at position 0 with 0x47 and "Acid" at position 1 with 0x33.
     */
    public static String[] movesGSC = {"Absorb", "Acid", "Acid Armor", "Aeroblast", "Agility", "Amnesia", "Ancient Power", "Attract", "Aurora Beam", "Barrage", "Barrier", "Baton Pass", "Beat Up", "Belly Drum", "Bide", "Bind", "Bite",
            "Blizzard", "Body Slam", "Bone Club", "Bone Rush", "Bonemerang", "Bubble", "Bubblebeam", "Charm", "Clamp", "Comet Punch", "Confuse Ray", "Confusion", "Constrict", "Conversion", "Conversion2", "Cotton Spore",
            "Counter", "Crabhammer", "Cross Chop", "Crunch", "Curse", "Cut", "Defense Curl", "Destiny Bond", "Detect", "Dig", "Disable", "Dizzy Punch", "Double Kick", "Double Team", "Double-edge", "Doubleslap", "Dragon Rage",
            "Dragonbreath", "Dream Eater", "Drill Peck", "Dynamicpunch", "Earthquake", "Egg Bomb", "Ember", "Encore", "Endure", "Explosion", "Exterspeed", "Faint Attack", "False Swipe", "Fire Blast", "Fire Punch", "Fire Spin",
            "Fissure", "Flail", "Flame Wheel", "Flamethrower", "Flash", "Fly", "Focus Energy", "Foresight", "Frustration", "Fury Attack", "Fury Cutter", "Fury Swipes", "Future Sight", "Giga Drain", "Glare", "Growl", "Growth",
            "Guillotine", "Gust", "Harden", "Haze", "Headbutt", "Heal Bell", "Hi Jump Kick", "Hidden Power", "Horn Attack", "Horn Drill", "Hydro Pump", "Hyper Beam", "Hyper Fang", "Hypnosis", "Ice Beam", "Ice Punch",
            "Icy Wind", "Iron Tail", "Jump Kick", "Karate Chop", "Kinesis", "Leech Life", "Leech Seed", "Leer", "Lick", "Light Screen", "Lock-on", "Lovely Kiss", "Low Kick", "Mach Punch", "Magnitude", "Mean Look",
            "Meditate", "Mega Drain", "Mega Kick", "Mega Punch", "Megahorn", "Metal Claw", "Metronome", "Milk Drink", "Mimic", "Mind Reader", "Minimize", "Mirror Coat", "Mirror Move", "Mist", "Moonlight", "Morning Sun",
            "Mud-slap", "Night Shade", "Nightmare", "Octazooka", "Outrage", "Pain Split", "Pay Day", "Peck", "Perish Song", "Petal Dance", "Pin Missile", "Poison Gas", "Poison Sting", "PoisonPowder", "Pound",
            "Powder Snow", "Present", "Protect", "Psybeam", "Psych Up", "Psychic", "Psywave", "Pursuit", "Quick Attack", "Rage", "Rain Dance", "Rapid Spin", "Razor Leaf", "Razor Wind", "Recover", "Reflect", "Rest", "Return",
            "Reversal", "Roar", "Rock Slide", "Rock Smash", "Rock Throw", "Rolling Kick", "Rollout", "Sacred Fire", "Safeguard", "Sand-Attack", "Sandstorm", "Scary Face", "Scratch", "Screech", "Seismic Toss",
            "Selfdestruct", "Shadow Ball", "Sharpen", "Sing", "Sketch", "Skull Bash", "Sky Attack", "Slam", "Slash", "Sleep Powder", "Sleep Talk", "Sludge", "Sludge Bomb", "Smog", "Smokescreen", "Snore", "Softboiled",
            "Solarbeam", "Sonicboom", "Spark", "Spider Web", "Spike Cannon", "Spikes", "Spite", "Splash", "Spore", "Steel Wing", "Stomp", "Strength", "String Shot", "Struggle", "Stun Spore", "Submission", "Substitute",
            "Sunny Day", "Super Fang", "Supersonic", "Surf", "Swagger", "Sweet Kiss", "Sweet Scent", "Swift", "Swords Dance", "Synthesis", "Tackle", "Tail Whip", "Take Down", "Teleport", "Thief", "Thrash", "Thunder",
            "Thunder Wave", "Thunderbolt", "Thunderpunch", "Thundershock", "Toxic", "Transform", "Tri Attack", "Triple Kick", "Twineedle", "Twister", "Vicegrip", "Vine Whip", "Vital Throw", "Water Gun", "Waterfall",
            "Whirlpool", "Whirlwind", "Wing Attack", "Withdraw", "Wrap", "Zap Cannon"};
    /**
     * Move codes in name order, not code order. Decoding a byte means searching this array for the
     * value and reading movesGSC at the position where it is found.
     */
    public static int[] movesindexGSC = {0x47, 0x33, 0x97, 0xB1, 0x61, 0x85, 0xF6, 0xD5, 0x3E, 0x8C, 0x70, 0xE2, 0xFB, 0xBB, 0x75, 0x14, 0x2C, 0x3B, 0x22, 0x7D, 0xC6, 0x9B, 0x91, 0x3D, 0xCC, 0x80, 0x04, 0x6D, 0x5D, 0x84, 0xA0, 0xB0, 0xB2, 0x44, 0x98, 0xEE, 0xF2, 0xAE, 0x0F, 0x6F, 0xC2, 0xC5, 0x5B, 0x32, 0x92, 0x18, 0x68, 0x26, 0x03, 0x52, 0xE1, 0x8A, 0x41, 0xDF, 0x59, 0x79, 0x34, 0xE3, 0xCB, 0x99, 0xF5, 0xB9, 0xCE, 0x7E, 0x07, 0x53, 0x5A, 0xAF, 0xAC, 0x35, 0x94, 0x13, 0x74, 0xC1, 0xDA, 0x1F, 0xD2, 0x9A, 0xF8, 0xCA, 0x89, 0x2D, 0x4A, 0x0C, 0x10, 0x6A, 0x72, 0x1D, 0xD7, 0x88, 0xED, 0x1E, 0x20, 0x38, 0x3F, 0x9E, 0x5F, 0x3A, 0x08, 0xC4, 0xE7, 0x1A, 0x02, 0x86, 0x8D, 0x49, 0x2B, 0x7A, 0x71, 0xC7, 0x8E, 0x43,
            0xB7, 0xDE, 0xD4, 0x60, 0x48, 0x19, 0x05, 0xE0, 0xE8, 0x76, 0xD0, 0x66, 0xAA, 0x6B, 0xF3, 0x77, 0x36, 0xEC, 0xEA, 0xBD, 0x65, 0xAB, 0xBE, 0xC8, 0xDC, 0x06, 0x40, 0xC3, 0x50, 0x2A, 0x8B, 0x28, 0x4D, 0x01, 0xB5, 0xD9, 0xB6, 0x3C, 0xF4, 0x5E, 0x95, 0xE4, 0x62, 0x63, 0xF0, 0xE5, 0x4B, 0x0D, 0x69, 0x73, 0x9C, 0xD8, 0xB3, 0x2E, 0x9D, 0xF9, 0x58, 0x1B, 0xCD, 0xDD, 0xDB, 0x1C, 0xC9, 0xB8, 0x0A, 0x67, 0x45, 0x78, 0xF7, 0x9F, 0x2F, 0xA6, 0x82, 0x8F, 0x15, 0xA3, 0x4F, 0xD6, 0x7C, 0xBC, 0x7B, 0x6C, 0xAD, 0x87, 0x4C, 0x31, 0xD1, 0xA9, 0x83, 0xBF, 0xB4, 0x96, 0x93, 0xD3, 0x17, 0x46, 0x51, 0xA5, 0x4E, 0x42, 0xA4, 0xF1, 0xA2, 0x30, 0x39, 0xCF, 0xBA, 0xE6, 0x81, 0x0E, 0xEB, 0x21, 0x27, 0x24, 0x64, 0xA8, 0x25, 0x57, 0x56, 0x55, 0x09, 0x54, 0x5C, 0x90, 0xA1, 0xA7, 0x29, 0xEF, 0x0B, 0x16, 0xE9, 0x37, 0x7F, 0xFA, 0x12, 0x11, 0x6E, 0x23, 0xC0};
    /**
     * Masked form of keyitemsGSC with the same 22 positions.
     */
    public static String[] keyitemscensoredGSC = {"Bas*ment Key", "Bic*cle", "Bl*e Card", "C*rd Key", "Cle*r Bell", "C*in Case", "Egg T*cket", "Go*d Rod", "GS B*ll", "Itemf*nder", "L*st Item", "Mach*ne Part", "M*stery Egg", "Old R*d", "P*ss", "R*inbow Wing", "Red Sc*le", "SecretP*tion", "Silver W*ng", "SquirtB*ttle", "S.S. T*cket", "Super R*d"};
    /**
     * Twenty-two key item names. Each pairs by position with keyitemsindexGSC and matches the
     * final run of allitemsGSC.
     */
    public static String[] keyitemsGSC = {"Basement Key", "Bicycle", "Blue Card", "Card Key", "Clear Bell", "Coin Case", "Egg Ticket", "Good Rod", "GS Ball", "Itemfinder", "Lost Item", "Machine Part", "Mystery Egg", "Old Rod", "Pass", "Rainbow Wing", "Red Scale", "SecretPotion", "Silver Wing", "SquirtBottle", "S.S. Ticket", "Super Rod"};
    /**
     * Twenty-two codes in keyitemsGSC order. For example, "Bicycle" at position 1 pairs with 0x07.
     * These same values close out allitemsindexGSC.
     */
    public static int[] keyitemsindexGSC = {0x85, 0x07, 0x74, 0x7F, 0x46, 0x36, 0x81, 0x3B, 0x73, 0x37, 0x82, 0x80, 0x45, 0x3A, 0x86, 0xB2, 0x42, 0x43, 0x47, 0xAF, 0x44, 0x3D};
    /**
     * Masked form of tmhmGSC, kept position for position with it.
     */
    public static String[] tmhmcensoredGSC = {"DynamicP*nch", "Headb*tt", "C*rse", "Roll*ut", "R*ar", "T*xic", "Zap Cann*n", "R*ck Smash", "Ps*ch Up", "H*dden Power", "S*nny Day", "Sw*et Scent", "Sn*re", "Bl*zzard", "Hyper B*am", "Icy W*nd",
            "Prot*ct", "Ra*n Dance", "Gig* Drain", "End*re", "Fr*stration", "S*lar Beam", "Ir*n Tail", "Drag*nBreath", "Th*nder", "Earthqu*ke", "Ret*rn", "D*g", "Ps*chic", "Shad*w Ball", "M*d-Slap",
            "D*uble Team", "Ice P*nch", "Sw*gger", "Sle*p Talk", "Sl*dge Bomb", "Sandst*rm", "Fire Bl*st", "Sw*ft", "D*fense C*rl", "ThunderP*nch", "Dream E*ter", "D*tect", "R*st", "Attr*ct", "Thi*f", "St*el Wing", "F*re Punch",
            "Fury C*tter", "N*ghtmare", "C*t", "Fl*", "S*rf", "Str*ngth", "Fl*sh", "Wh*rlpool", "W*terfall"};
    /**
     * Fifty-seven names with no code array beside them, so the position itself is the only key.
     * Reordering entries changes what every position means.
     */
    public static String[] tmhmGSC = {"DynamicPunch", "Headbutt", "Curse", "Rollout", "Roar", "Toxic", "Zap Cannon", "Rock Smash", "Psych Up", "Hidden Power", "Sunny Day", "Sweet Scent", "Snore", "Blizzard", "Hyper Beam", "Icy Wind", "Protect",
            "Rain Dance", "Giga Drain", "Endure", "Frustration", "Solar Beam", "Iron Tail", "DragonBreath", "Thunder", "Earthquake", "Return", "Dig", "Psychic", "Shadow Ball", "Mud-Slap", "Double Team", "Ice Punch", "Swagger", "Sleep Talk", "Sludge Bomb",
            "Sandstorm", "Fire Blast", "Swift", "Defense Curl", "ThunderPunch", "Dream Eater", "Detect", "Rest", "Attract", "Thief", "Steel Wing", "Fire Punch", "Fury Cutter", "Nightmare", "Cut", "Fly", "Surf", "Strength", "Flash", "Whirlpool", "Waterfall"};
    /**
     * Codes that line up with pkGSC and pkcensoredGSC by position: 0x98 for "Chikorita" at
     * position 0, 0x10 for "Pidgey" at position 9. The values are not sorted, so finding the name
     * for a code takes a search of this array.
     */
    public static int[] pkindexGSC = {0x98, 0x99, 0x9A, 0x9B, 0x9C, 0x9D, 0x9E, 0x9F, 0xA0, 0x10, 0x11, 0x12, 0x15, 0x16, 0xA3, 0xA4, 0x13, 0x14, 0xA1, 0xA2, 0xAC, 0x19, 0x1A, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0xA5, 0xA6, 0xA7, 0xA8,
            0x4A, 0x4B, 0x4C, 0x29, 0x2A, 0xA9, 0xAD, 0x23, 0x24, 0xAE, 0x27, 0x28, 0xAF, 0xB0, 0x1B, 0x1C, 0x17, 0x18, 0xCE, 0xB3, 0xB4, 0xB5, 0xC2, 0xC3, 0x5C, 0x5D, 0x5E, 0xC9, 0x5F, 0xD0, 0x45, 0x46, 0x47, 0xBB,
            0xBC, 0xBD, 0x2E, 0x2F, 0x3C, 0x3D, 0x3E, 0xBA, 0x81, 0x82, 0x76, 0x77, 0x4F, 0x50, 0xC7, 0x2B, 0x2C, 0x2D, 0xB6, 0x60, 0x61, 0x3F, 0x40, 0x41, 0x84, 0xCC, 0xCD, 0x1D, 0x1E, 0x1F, 0x20, 0x21, 0x22, 0xC1, 0xBF, 0xC0,
            0x66, 0x67, 0xB9, 0xCA, 0x30, 0x31, 0x7B, 0xD4, 0x7F, 0xD6, 0x6D, 0x6E, 0x58, 0x59, 0x51, 0x52, 0x64, 0x65, 0xBE, 0xD1, 0xD2, 0x25, 0x26, 0x3A, 0x3B, 0xEA, 0xB7, 0xB8, 0x32, 0x33, 0x38, 0x39, 0x34, 0x35, 0x36, 0x37,
            0x42, 0x43, 0x44, 0xEC, 0x6A, 0x6B, 0xED, 0xCB, 0x80, 0xF1, 0xF0, 0x7E, 0xEE, 0x7C, 0xEF, 0x7D, 0x7A, 0xEB, 0x53, 0xB1, 0xB2, 0xD3, 0x48, 0x49, 0x62, 0x63, 0xD5, 0x78, 0x79, 0x5A, 0x5B, 0xDE, 0xDF,
            0xE0, 0xAA, 0xAB, 0x56, 0x57, 0x6C, 0x72, 0x85, 0x86, 0x87, 0x88, 0xC4, 0xC5, 0x74, 0x75, 0xE6, 0xCF, 0xE1, 0xDC, 0xDD, 0xD8, 0xD9, 0xE7, 0xE8, 0xE2, 0xE3, 0x54, 0x55, 0x4D, 0x4E, 0x68, 0x69,
            0x73, 0x6F, 0x70, 0xC6, 0xE4, 0xE5, 0xDA, 0xDB, 0xD7, 0xC8, 0x89, 0xE9, 0x71, 0xF2, 0x83, 0x8A, 0x8B, 0x8C, 0x8D, 0x8E, 0x8F, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x90, 0x91, 0x92, 0xF3, 0xF4,
            0xF5, 0x93, 0x94, 0x95, 0xF6, 0xF7, 0xF8, 0xF9, 0xFA, 0x96, 0x97, 0xFB};

    /**
     * Puts the whole class into the CRYSTAL variant by overwriting every per-variant integer,
     * repointing every unsuffixed table at the GSC arrays, and finally setting GAME. Calling it
     * after setGoldSilver fully replaces those values, so the last setter called decides what all
     * readers see.
     */
    public static void setCrystal() {
        // Each count value is one below its list value (0x2465 and 0x2466 here), and the same
        // holds for the items, key items and PC items pairs below.
        ballcountindex = 0x2465;
        ballindex = 0x2466;
        itemindex = 0x2421;
        itemcountindex = 0x2420;
        keyitemindex = 0x244B;
        keyitemcountindex = 0x244A;
        pcitemcountindex = 0x247F;
        pcitemindex = 0x2480;
        // Three consecutive values, each one lower than the values setGoldSilver uses.
        hour = 0x2053;
        minute = 0x2054;
        second = 0x2055;
        // gender and casino match setGoldSilver exactly, so these two do not change when the
        // variant does.
        gender = 0x3E3D;
        casino = 0x23E3;
        palette = 0x206A;
        // These differ from setGoldSilver by 0x25 each (0x2A47 versus 0x2A6C), and seen stays 0x20
        // above owned.
        seen = 0x2A47;
        owned = 0x2A27;
        // The list value sits 8 above the count value, the same gap setGoldSilver keeps.
        teampkcountindex = 0x2865;
        teampkindex = 0x286D;
        tmindex = 0x23E7;
        // In this variant checksumIndex (0x2D0D) lies outside the checksumStart to checksumEnd
        // span that precedes it.
        checksumStart = 0x2009;
        checksumEnd = 0x2B82;
        checksumIndex = 0x2D0D;
        // One above setGoldSilver's money value (0x23DC versus 0x23DB).
        money = 0x23DC;
        teampokemonnamesindex = 0x29CF;
        boxesnamesshift = 0x0372;
        nameindex = 0x200B;
        rivalnameindex = 0x2021;
        // pc1, pc7, boxsize, pcshift, teampksize and pcpksize below match setGoldSilver exactly.
        pc1 = 0x4000;
        pc7 = 0x6000;
        boxsize = 0x0450;
        pcshift = 0x16;
        teampksize = 0x30;
        pcpksize = 0x20;
        // These assignments share the GSC arrays by reference and copy nothing, so edits made
        // through the unsuffixed names are visible through the GSC names as well.
        pkcensored = pkcensoredGSC;
        itemscensored = itemscensoredGSC;
        allitemscensored = allitemscensoredGSC;
        ballscensored = ballscensoredGSC;
        movescensored = movescensoredGSC;
        pk = pkGSC;
        items = itemsGSC;
        allitems = allitemsGSC;
        balls = ballsGSC;
        itemsindex = itemsindexGSC;
        allitemsindex = allitemsindexGSC;
        ballsindex = ballsindexGSC;
        movesindex = movesindexGSC;
        keyitemsindex = keyitemsindexGSC;
        pkindex = pkindexGSC;
        moves = movesGSC;
        tmhm = tmhmGSC;
        tmhmcensored = tmhmcensoredGSC;
        keyitems = keyitemsGSC;
        keyitemscensored = keyitemscensoredGSC;
        // Written last, after every other field has been set.
        GAME = CRYSTAL;
    }

    /**
     * The GOLDSYLVER counterpart of setCrystal. It assigns exactly the same GSC table references,
     * so only the integers and GAME differ between the two variants. Most list and count values
     * here are one lower than setCrystal's. The clock values are one higher, and seen, owned and
     * the team values are 0x25 higher.
     */
    public static void setGoldSilver() {
        // As in setCrystal, each count value is one below its list value, for example 0x2464 and
        // 0x2465.
        ballcountindex = 0x2464;
        ballindex = 0x2465;
        itemindex = 0x2420;
        itemcountindex = 0x241F;
        keyitemindex = 0x244A;
        keyitemcountindex = 0x2449;
        pcitemcountindex = 0x247E;
        pcitemindex = 0x247F;
        // One above setCrystal's clock values, while the gap between hour, minute and second stays
        // one.
        hour = 0x2054;
        minute = 0x2055;
        second = 0x2056;
        gender = 0x3E3D;
        casino = 0x23E3;
        palette = 0x206B;
        // Both are 0x25 above setCrystal's values, and seen stays 0x20 above owned.
        seen = 0x2A6C;
        owned = 0x2A4C;
        teampkcountindex = 0x288A;
        teampkindex = 0x2892;
        tmindex = 0x23E6;
        checksumStart = 0x2009;
        // checksumIndex here is checksumEnd + 1, directly after the end of the span.
        checksumEnd = 0x2D68;
        checksumIndex = 0x2D69;
        money = 0x23DB;
        teampokemonnamesindex = 0x29F4;
        boxesnamesshift = 0x0372;
        nameindex = 0x200B;
        rivalnameindex = 0x2021;
        pc1 = 0x4000;
        pc7 = 0x6000;
        boxsize = 0x0450;
        pcshift = 0x16;
        teampksize = 0x30;
        pcpksize = 0x20;
        // Identical table assignments to setCrystal's, again by reference.
        pkcensored = pkcensoredGSC;
        itemscensored = itemscensoredGSC;
        allitemscensored = allitemscensoredGSC;
        ballscensored = ballscensoredGSC;
        movescensored = movescensoredGSC;
        pk = pkGSC;
        items = itemsGSC;
        allitems = allitemsGSC;
        balls = ballsGSC;
        itemsindex = itemsindexGSC;
        allitemsindex = allitemsindexGSC;
        ballsindex = ballsindexGSC;
        movesindex = movesindexGSC;
        keyitemsindex = keyitemsindexGSC;
        pkindex = pkindexGSC;
        moves = movesGSC;
        tmhm = tmhmGSC;
        tmhmcensored = tmhmcensoredGSC;
        keyitems = keyitemsGSC;
        keyitemscensored = keyitemscensoredGSC;

        // Stored last, matching the order in setCrystal.
        GAME = GOLDSYLVER;
    }

    /**
     * Loads one asset file into pokedexdb. It uses no state set by the setters, so it can be
     * called before or after them. Any IOException is printed and swallowed, and the caller gets
     * no failure signal.
     */
    public static void loadDataBase(AssetManager am, String game) {
        // The comparison is exact and case-sensitive, so only "crystal" selects crystal.hex and
        // every other string selects gold.hex, including "Crystal". A null game throws
        // NullPointerException from equals before any file is opened. Try-with-resources closes
        // the stream on both the normal and the exception path.
        try (InputStream inputStream = am.open(game.equals("crystal") ? "crystal.hex" : "gold.hex")) {
            // The array length comes from available() rather than from a length stored in the
            // file.
            int size = inputStream.available();
            // The previous array is replaced here, before any bytes are read, so a failure after
            // this point leaves a fresh array in place.
            pokedexdb = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            inputStream.read(pokedexdb);
        } catch (IOException e) {
            // If opening the asset throws, pokedexdb keeps whatever it held before, which is null
            // on a first call.
            e.printStackTrace();
        }

    }

    /**
     * Shifts the selected bit down to position 0 and masks off everything else, so the result is 0
     * or 1. For example, b = 0x04 at position 2 gives 1. For b = (byte) 0x80 (-128) at position 7,
     * sign extension makes b >> 7 equal -1, and -1 & 1 = 1. At positions 8 and above a negative
     * byte returns 1 and a non-negative byte returns 0.
     */
    public static int getBit(byte b, int position) {
        return (b >> position) & 1;
    }

    /**
     * Returns a copy of b with the chosen bit forced to 1. The input byte is not changed, so the
     * caller has to store the result. For example, b = 0x01 at position 3 gives 0x09. At positions
     * 8 through 31 the set bit falls outside the byte, and the cast returns b unchanged.
     */
    public static byte set1(byte b, int position) {
        return (byte) ((b | (1 << position)));
    }

    /**
     * Returns a copy of b with the chosen bit forced to 0, leaving all other bits as they were.
     * For example, b = 0x0F at position 0 gives 0x0E. The caller has to keep the returned value.
     */
    public static byte set0(byte b, int position) {
        // Inverting this single-bit mask gives all ones except the target bit. At positions 8
        // through 31 the cleared bit lies outside the byte, so the result equals b.
        int mask = 1 << position;
        return (byte) (b & ~mask);
    }


}
