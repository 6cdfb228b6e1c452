/*
 * Draws a requested number of values from a discrete distribution, given as a value-to-probability
 * map, using the alias method. initializeAliasTable turns the map into a keep-threshold and an
 * alias for each slot. sample then picks a slot uniformly and either keeps that slot's value or
 * follows its alias. All draws share one seeded Random, so the output repeats from run to run.
 */
package sampler.alias;

import gr.forth.ics.distribution.Distribution;
import gr.forth.ics.distribution.FitStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import pl.PowerLaw;

public class Alias {

    private static Random r = new Random(3547);

    public static Collection<Integer> sample(int num, Map<Integer,Double> d){

        AliasTable t = initializeAliasTable(d);
        int n = d.size();

        Collection<Integer> col = new ArrayList<Integer>();
        while(col.size()<num) {
            Double U1 = r.nextDouble();
            Double U2 = r.nextDouble();
            int I = (int) (n*U1);
            if (n*U1>I)
                I++;

            // Keeps the slot's own value with a chance equal to its scaled probability; otherwise
            // the stored alias is read as a position in x.
            if (U2 < t.getR(I)) {
                col.add(t.getX(I));
            }else {
                int pos = t.getA(I);
                col.add(t.getX(pos));
            }
        }//end of while
        return col;
    }//end of method



    private static AliasTable initializeAliasTable(Map<Integer,Double> d) {
        int n = d.size();

        ArrayList<Integer> x = new ArrayList<Integer>(n+1);
        ArrayList<Double> p = new ArrayList<Double>(n+1);
        ArrayList<Double> F = new ArrayList<Double>(n+1);
        ArrayList<Integer> L = new ArrayList<Integer>(n+1);
        ArrayList<Integer> G = new ArrayList<Integer>(n+1);
        ArrayList<Integer> S = new ArrayList<Integer>(n+1);

        for (int i=0;i<n+1;i++) {
            x.add(-1);
            p.add(-1.0);
            F.add(-1.0);
            L.add(-1);
        }


        //Step 1

        //convert from HashMap to ArrayLists, starting from position 1:
        //the value a), its probability b), the probability scaled by n c)
        //and its alias, initially set to its own position d)
        //indices with a scaled probability over 1.0 go to G, the rest to S


        int i=1;
        for (Map.Entry<Integer,Double> e : d.entrySet()) {

            //a)
            x.set(i, e.getKey());

            //b)
            p.set(i, e.getValue());

            //c)
            F.set(i,(n*p.get(i)));

            //d)
            L.set(i,i);
            i++;
        }
        // G and S list the slots whose scaled probability is above 1 or at most 1. The -1 at index
        // 0 means size()>1 tests for non-empty and get(1) is the first real slot.
        G.add(-1);
        S.add(-1);
        for (i=1;i<n+1;i++) {
            if (F.get(i)>1.0) {
                G.add(i);
            } else {
                S.add(i);
            }
        }


        //Step2
        //pair each small entry with a large one, until no small or no large entries remain
        int k,j;
        // Each pass makes large slot k the alias of small slot j and moves 1-F(j) of k's mass into
        // j's slot. For example, p of 0.25 and 0.75 gives F of 0.5 and 1.5; pairing then sets
        // L(1)=2 and F(2)=1.0, so value 1 comes out 0.5*0.5 = 0.25 of the time.
        while (S.size()>1 && G.size()>1) {
            k=G.get(1);
            j=S.get(1);

            L.set(j,k);
            F.set(k,F.get(k)+F.get(j)-1);
            // The threshold just under 1 keeps rounding error from moving a slot that sits at
            // about 1 into S.
            if (F.get(k)<(0.9999999999)) {
                G.remove(1);
                S.add(k);
            }
            S.remove(1);
        }

        return new AliasTable(x, p, F, L);
    }




    public static void main(String[] args) throws IOException, InterruptedException, Exception {

        int num=1000;
        int max=1000;
        double b=1.5;
        Map<Integer,Double> d = new HashMap<Integer,Double>();
        PowerLaw pl1 = new PowerLaw(b);
        HashSet<Integer> vals = new HashSet<Integer>();
        for (int i=1;i<max;i++) {
            vals.add(i);
        }
        d = pl1.getP(vals);

        Collection<Integer> col = sample(num,d);

        Distribution distr = new Distribution(col);
        distr.setLabel("alias test"); distr.setNormalization(true);
        FitStats fs = distr.checkForPL("gnuplot", "/tmp/plots/", false,true,true,true);
        System.out.println();
        System.out.println(fs.getCCDF().getACC()+" "+fs.getCCDF().getExp());
        System.out.println(fs.getVR().getACC()+" "+fs.getVR().getExp());

    }

}
