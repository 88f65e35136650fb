"""Area B12, party building: work records (djfpdwgl/*Gzjs*, with photos) and work summaries
(djfpdwgl/*Gzzj*), on the records() helper of b11.py."""
from routes_b11 import records, village

records("Gzjs", "gzjs", lambda user: {"zfr": user["xm"], "xcmc": village(user), "zfTime": "",
                                      "zfdd": "", "zfsx": ""})
records("Gzzj", "gzzj", photos=False)
