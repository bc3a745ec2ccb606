/*
 * Builds a byte record of fields in this order: source, headline, two topic ints, date as whole
 * seconds, then text. Strings use writeString's padded layout.
 */
package pelbetec.privatehk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class RecordEncoder
{

    static public byte[] encode( String       source,
                                 String       headline,
                                 int          topics1,
                                 int          topics2, 
                                 Date         date,
                                 String       text )
    {
        ByteArrayOutputStream   out = new ByteArrayOutputStream();
        DataOutputStream        data_out = new DataOutputStream( out );
        try {
            writeString( data_out, source );
            writeString( data_out, headline );
            data_out.writeInt( topics1 );
            data_out.writeInt( topics2 );
            // Milliseconds are divided by 1000 with truncation and then cast to a 32-bit int, so
            // 1500 ms is stored as 1.
            data_out.writeInt( (int)(date.getTime()/1000L) );
            writeString( data_out, text );
        }
        catch( IOException e ) {
            // ignore
        }
        finally {
            try {
                data_out.close();
            } catch( IOException e ) {
            }
        }
        // The buffer is returned even if writing stopped at an IOException, holding whatever had
        // been written by then.
        return out.toByteArray();
    }

    public static void writeString( DataOutputStream  data_out,
                                                String s )
                                                {
        try {
            // Layout: a 4-byte length, then one byte per char holding its low 8 bits, then zero
            // bytes up to a multiple of 4. "abc" gives 4 + 3 + 1 = 8 bytes, and "abcd" gives 8
            // with no padding.
            int len = s.length();
            data_out.writeInt( len );
            for( int i = 0; i < len; i++ ) {
                data_out.writeByte( (byte)s.charAt( i ) );
            }
            while( len % 4 != 0 ) {
                data_out.writeByte( 0 );
                len++;
            }
        } catch( IOException e ) {
            // ignore
        }
    }

}
